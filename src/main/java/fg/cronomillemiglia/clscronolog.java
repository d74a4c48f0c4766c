/*
 * Pairs one row panel and its labels with plain fields for race and lap start times, countdown
 * values, coordinates and the row index. A caller creates it with _initialize and then fills the
 * labels and fields itself. Only the panel is initialized here; the label wrappers are created but
 * left for the caller to initialize.
 */
package fg.cronomillemiglia;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * One row of the lap log: its panel, labels and the times and position of the lap.
 */
public class clscronolog {
	public PanelWrapper _panel = null;
	public LabelWrapper _lblinfo = null;
	public LabelWrapper _lbltime = null;
	public LabelWrapper _lbldistance = null;
	public LabelWrapper _lblavaragespeed = null;
	public LabelWrapper _lblracename = null;
	public LabelWrapper _lblnote = null;
	public long _racestart = 0L;
	public long _lapstart = 0L;
	public long _countdowntime = 0L;
	public long _timefield = 0L;
	public long _countdownracestart = 0L;
	public double _latitude = 0;
	public double _longitude = 0;
	public int _index = 0;
	public boolean _iscountdown = false;

	/**
	 * Resets every field to a new wrapper or zero. Since _initialize runs it first, a second
	 * _initialize drops the old panel and labels.
	 */
	public String _class_globals() throws Exception {
		_panel = new PanelWrapper();
		_lblinfo = new LabelWrapper();
		_lbltime = new LabelWrapper();
		_lbldistance = new LabelWrapper();
		_lblavaragespeed = new LabelWrapper();
		_lblracename = new LabelWrapper();
		_lblnote = new LabelWrapper();
		_racestart = 0L;
		_lapstart = 0L;
		_countdowntime = 0L;
		_timefield = 0L;
		_countdownracestart = 0L;
		_latitude = 0;
		_longitude = 0;
		_index = 0;
		_iscountdown = false;
		return "";
	}

	// Creates the row panel.
	public String _initialize(BA ba) throws Exception {
		_class_globals();
		_panel.Initialize(ba, "");
		return "";
	}
}
