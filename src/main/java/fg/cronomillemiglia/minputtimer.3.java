package fg.cronomillemiglia;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import flm.b4a.scrollview2d.ScrollView2DWrapper;

public class minputtimer extends Activity implements B4AActivity{
	public static int bottomPadding=0;
	public static int itemHeight = 0;
	public static boolean isStatusBarHidden;
	public static int pendingCount = 0;
	public static int selectedIndex=0;
	public static int lastSelectedIndex=0;
	public static int visibleRaceCount=0;
	public static int highlightColor;
    public static minputtimer mostCurrent;
    public static BA processBA;
    public ScrollView2DWrapper scrollView = null;
    public PanelWrapper _pnlcronotimer = null;

	// Renumbers the race rows, recolours them and updates their checkboxes and lock buttons.
	public static String refreshStatus() throws Exception{
		mbbl._raceproperty p;
		p = new mbbl._raceproperty();

		// The add-timer button stays disabled while the list is empty; on an empty list this
		// returns before any renumbering.
		mostCurrent._btnaddtimer.setEnabled(false);
		if (mostCurrent.scrollView.getPanel().getNumberOfViews()==0){
			return "";
		}

		mostCurrent._btnaddtimer.setEnabled(true);

		int prevracenumber;
		// Seeding from the first row's stored race number keeps that row in race 1; each change of
		// stored number starts the next race, so stored numbers 3,3,7 become 1,1,2.
		prevracenumber=((mbbl._raceproperty) mostCurrent.scrollView.getPanel().GetView(0).getTag()).RaceNumber;
		int RaceCounter=1;
		int i1=1;
		for(int i=0  ;i<= mostCurrent.scrollView.getPanel().getNumberOfViews()-1 ;i++) {
			LabelWrapper lbl;
			lbl = new LabelWrapper();
			PanelWrapper panel;
			panel = new PanelWrapper();
			p = new mbbl._raceproperty();
			CompoundButtonWrapper.CheckBoxWrapper checkboxarmed;
			checkboxarmed = new CompoundButtonWrapper.CheckBoxWrapper();
			CompoundButtonWrapper.CheckBoxWrapper checkboxrecord1;
			checkboxrecord1 = new CompoundButtonWrapper.CheckBoxWrapper();
			CompoundButtonWrapper.CheckBoxWrapper checkboxrecord2;
			checkboxrecord2 = new CompoundButtonWrapper.CheckBoxWrapper();
			clslockbutton btnLock;
			btnLock = new clslockbutton();
			// Rows must keep this child order: label at 0, lock button tag at 3, armed checkbox at
			// 6, record checkboxes at 7 and 15.
			panel=(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent.scrollView.getPanel().GetView(i).getObject()));
			//recall tag of race-item
			p=(mbbl._raceproperty)panel.getTag();
			lbl=(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(panel.GetView(0).getObject()));
			checkboxarmed=(CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(panel.GetView(6).getObject()));
			checkboxrecord1=(CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(panel.GetView(7).getObject()));
			checkboxrecord2=(CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(panel.GetView(15).getObject()));
			checkboxrecord2.setVisible( false);
			checkboxrecord2.setChecked (false);

			if(prevracenumber!=p.RaceNumber){
				//first record in this race
				RaceCounter=RaceCounter+1;
				prevracenumber=p.RaceNumber;
				i1=1;
			}
			//set proper background color
			int color;
			// Parity is taken from the stored race number, which is only replaced by the new
			// counter further down.
			if(p.RaceNumber%2==1) {
				color = Colors.White;
			}
			else {
				color = -657956;
			}
			p.color=color;

			// The first row of each race gets at least ARMED, so the header check below always
			// shows its checkbox and locks it.
			if(i==0 || i1==1){
				if (p.Autostart == starter.AUTOSTART_OFF)
					p.Autostart=starter.AUTOSTART_ARMED;
			}
			//set raceheader checkbox
			if(i1==1 && p.Autostart != starter.AUTOSTART_OFF){
				checkboxarmed.setVisible( true);
				if(p.Autostart ==starter.AUTOSTART_ON)
					checkboxarmed.setChecked(true);
				else
					checkboxarmed.setChecked(false);
				btnLock=(clslockbutton)(panel.GetView(3).getTag());
				btnLock.setLocked (true);
			}else{
				p.Autostart = starter.AUTOSTART_OFF;
				checkboxarmed.setVisible( false);
				btnLock=(clslockbutton)(panel.GetView(3).getTag());
				btnLock.setLocked (false);
			}

			if(p.Autosplit == starter.AUTOSPLIT_ON)
				checkboxrecord1.setChecked(true);
			else
				checkboxrecord1.setChecked( false);

			// This index is the row's position in the whole panel, not within its race.
			p.index=i;
			p.RaceNumber=RaceCounter;
			//RaceNo/RecordNo
			lbl.setText(BA.ObjectToCharSequence(BA.NumberToString(RaceCounter)+"/" + BA.NumberToString(i1)));
			panel.setColor(color);
			panel.setTag(p);

			//next record in race
			i1=i1+1;
		}
		fillCronoTimer_refresh();

		return "";
	}

	public static void fillCronoTimer(List recordslist, boolean inputtimer) throws Exception {
		// The work runs as a resumable sub, so this call can return before filling finishes.
		new ResumableSub_FillCronoTimer(null,recordslist,inputtimer).resume(processBA, null);
	}

	public static int indexAtScrollPosition( ScrollView2DWrapper scrollView) throws Exception{
		int y = 0;
	    // First row whose bottom edge plus gap lies below the scroll offset; returns -1 on an
	    // empty panel.
	    for(int i=0;i< scrollView.getPanel().getNumberOfViews();i++)
	    	{y=y+ scrollView.getPanel().GetView(i).getHeight() +  starter.ROW_GAP;
	    	if(y> scrollView.getVerticalScrollPosition()){
	    		return i;
	    }
	    }
	    return  scrollView.getPanel().getNumberOfViews()-1;
	}

	// Index of the last row that is completely visible.
	public static int lastVisibleIndex( ScrollView2DWrapper scrollView)throws Exception{
	    int firstIndex = indexAtScrollPosition(scrollView);
	    int y = 0;
	    for(int i=0;i< scrollView.getPanel().getNumberOfViews();i++)
	    {
	    	y=y+ scrollView.getPanel().GetView(i).getHeight() +  starter.ROW_GAP;
	        if (i>=firstIndex){
	        	if (y >=  scrollView.getVerticalScrollPosition()+ scrollView.getHeight()){
	        		// When row i reaches the bottom edge, i-1 is the last full row, but never less
	        		// than the first visible one. With heights 100, gap 10, offset 0 and view 250,
	        		// y reaches 330 at i=2, giving 1.
	        		return (int) Common.Max(i-1,firstIndex);
	        }
	    }
	    }
	    return  scrollView.getPanel().getNumberOfViews()-1;
	}

	public static long getStartTime(int _raceno) throws Exception{
		PanelWrapper _mitem = new PanelWrapper();
		mbbl._raceproperty p;
		p=new mbbl._raceproperty();
		for(int vcounter = 0;vcounter<= mostCurrent.scrollView.getPanel().getNumberOfViews()-1;vcounter++){
			_mitem=(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent.scrollView.getPanel().GetView(vcounter).getObject()));

			p=(mbbl._raceproperty)(_mitem.getTag());
		// Returns the start time of the first row of the race; 0 if no row has that number.
		if(_raceno == p.RaceNumber)
		 return p.Starttime;
		}
		return 0;
	}

	public static long getDistanceMeters(int raceno,int index_in_race) throws Exception{
		PanelWrapper _mitem = new PanelWrapper();
		mbbl._raceproperty p = new mbbl._raceproperty();
		double distanceKMeter;
		distanceKMeter=0;
		for(int vcounter = 0;vcounter<=mostCurrent.scrollView.getPanel().getNumberOfViews()-1;vcounter++){
					_mitem=(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent.scrollView.getPanel().GetView(vcounter).getObject()));
					p=(mbbl._raceproperty)(_mitem.getTag());
					if(p.RaceNumber == raceno)
					{
						// Sums km over rows of this race whose panel-wide index is below the given
						// one.
						if(p.index < index_in_race){
							distanceKMeter = distanceKMeter + p.km;
						}
					}
				}
			// Kilometres are truncated to whole metres, e.g. 12.3456 km gives 12345.
			return (long) (distanceKMeter*1000);
	}

	public static String _globals() throws Exception{
		mostCurrent._btnaddrace = new ButtonWrapper();
		mostCurrent._btnaddtimer = new ButtonWrapper();
		mostCurrent.scrollView = new ScrollView2DWrapper();
		mostCurrent._pnlcronotimer = new PanelWrapper();
		itemHeight=0;
		bottomPadding=0;

		mostCurrent.lockButton = new clslockbutton();
		mostCurrent._pnlstatusleiste = new PanelWrapper();
		isStatusBarHidden=false;
		pendingCount=0;
		selectedIndex=0;
		lastSelectedIndex=0;

		mostCurrent.keyboard = new fskeyboard();
		mostCurrent._btnsave = new ButtonWrapper();
		mostCurrent.ime = new IME();
		mostCurrent.canvas = new CanvasWrapper();

		mostCurrent._btncancelselektmodus = new ButtonWrapper();
		mostCurrent._pnlcancelselektmodus = new PanelWrapper();
		highlightColor=Colors.RGB(192, 248,246);
		mostCurrent.textResizer = new fstextresizer();
		mostCurrent._toolbar1 = new fstoolbar();
		mostCurrent._pnlprogressbar = new PanelWrapper();
		mostCurrent._lblprogress = new LabelWrapper();
		mostCurrent._progressbar = new PanelWrapper();
		visibleRaceCount=0;
        return "";
	}

	public static String _ime1_heightchanged(int newHeight,int oldHeight) throws Exception{
		// A shrinking height means the keyboard opened; otherwise the list is restored to the
		// panel height minus 14 dip.
		if (newHeight<oldHeight)
			mostCurrent.scrollView.setHeight(newHeight);
		else
			mostCurrent.scrollView.setHeight(mostCurrent._pnlcronotimer.getHeight()-Common.DipToCurrent( 14));
		return "";
	}

	public static boolean isIndexVisible( ScrollView2DWrapper scrollView, int  index)throws Exception{
		return (index>= indexAtScrollPosition(scrollView) && index<= lastVisibleIndex(scrollView));
	}
}
