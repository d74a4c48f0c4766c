package fg.cronomillemiglia;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import flm.b4a.scrollview2d.ScrollView2DWrapper;

public class minputtimer extends Activity implements B4AActivity{

    public static String statusText = "";
    public static minputtimer mostCurrent;
    BA activityBA;
    public ScrollView2DWrapper scrollView = null;
    public clslockbutton lockButton = null;
    public fskeyboard keyboard = null;
    public PanelWrapper _pnlcancelselektmodus = null;
    public main_2 mainModule = null;
    public starter starterModule = null;
    public mbbl bblModule = null;

    /**
     * Confirming the prompt overwrites the existing file. Declining returns before anything is
     * written.
     */
    public static String saveToExternal(InputDialog id, String result) throws Exception {

        if(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(), result+".cmm")){

        	final int res = id.Show("'"+result+"' " + mostCurrent.starterModule.language.getText("strFileExist"),
        			mostCurrent.starterModule.language.getText("strSaveAs"),
        			mostCurrent.starterModule.language.getText("strJa"),
        			mostCurrent.starterModule.language.getText("strNein"),"",
        			mostCurrent.activityBA,
        			mostCurrent.bblModule.createIconBitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(0xE002)), true, 26f,Common.Colors.White).getObject());

    		if(res != DialogResponse.POSITIVE) {
    			return "";
    		}

	    	}
	    	// The reload flag is set before the write, so it stays set even if writing throws.
	    	mostCurrent.starterModule.reloadNeeded = true;
    		statusText = result;
			prepareSave();
			File.WriteList(File.getDirDefaultExternal(), statusText+ ".cmm", mostCurrent.bblModule.racesToMaps(mostCurrent.activityBA, mostCurrent.starterModule.races,statusText));
			finishSave();
	    	anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence(mostCurrent.starterModule.language.getText("strFileSaved")), false);
	    	return "";
    }

    public static String saveToInternal(InputDialog id, String result) throws Exception {

	   	//check for existing files with same name
	   	if(mostCurrent.mainModule.storageHelper.exists(mostCurrent.mainModule.storageHelper.externalDir, result+".cmm")){

	   		// The old copy in externalDir is deleted only after the user confirms.
	   		int res = id.Show("'"+result+"' " + mostCurrent.starterModule.language.getText("strFileExist"),
        			mostCurrent.starterModule.language.getText("strSaveAs"),
        			mostCurrent.starterModule.language.getText("strJa"),
        			mostCurrent.starterModule.language.getText("strNein"),"",
        			mostCurrent.activityBA,
        			mostCurrent.bblModule.createIconBitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(0xE002)), true, 26f,Common.Colors.White).getObject());

        			if(res != DialogResponse.POSITIVE) { return ""; }
        			mostCurrent.mainModule.storageHelper.delete(mostCurrent.mainModule.storageHelper.externalDir, result+".cmm");

	    	}
	    	mostCurrent.starterModule.reloadNeeded = true;
    		statusText = result;
			prepareSave();
			// The file is first written to internal storage and then copied by writeRaces into
			// externalDir. The internal copy is deleted afterwards.
			File.WriteList(File.getDirInternal(), statusText+ ".cmm", mostCurrent.bblModule.racesToMaps(mostCurrent.activityBA, mostCurrent.starterModule.races,statusText));
			mostCurrent.mainModule.storageHelper.writeRaces(File.getDirInternal(), statusText + ".cmm", mostCurrent.mainModule.storageHelper.externalDir);

			if(anywheresoftware.b4a.keywords.Common.File.Exists(File.getDirInternal(), statusText+".cmm")) anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), statusText+".cmm");

			finishSave();

	    	anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence(mostCurrent.starterModule.language.getText("strFileSaved")), false);
	    	return "";
    }

    /**
     * Swaps this race's number with the neighbour whose number is one higher (up) or one lower,
     * then rebuilds the panel order. The method always returns "".
     */
    public static String moveRace(boolean up, List pnls, mbbl._raceproperty rp, int scrollpos) throws Exception {
        int rn;
        int temprn;
        int d;

        mbbl._raceproperty rpTag = new mbbl._raceproperty();
        PanelWrapper pnlAktuell = new PanelWrapper();

        rn = rp.RaceNumber;

        // The rebuilt list only keeps panels numbered 0 to d, so numbers are expected to stay in
        // that range.
        d = mostCurrent.bblModule.countRaces(mostCurrent.activityBA,pnls);
        if(up){
        	temprn = (int) (rn +1);
        }else{
        	temprn = (int) (rn -1);
        }

        //swap the race numbers of the moved race and its neighbour, 0 marks the moved one
        for (int x = 0; x <= pnls.getSize() - 1; x++) {
            pnlAktuell = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) pnls.Get(x));
            rpTag = (mbbl._raceproperty) pnlAktuell.getTag();
            if (rpTag.RaceNumber == rn){
                rpTag.RaceNumber = 0;
            }
            // With rn 1 moving down, temprn is 0. The moved panel is set back to rn right away, so
            // the move changes nothing.
            if (rpTag.RaceNumber == temprn){
                rpTag.RaceNumber = rn;
            }
        }
        // This must run as a second pass. Doing it in the first loop would let the neighbour's new
        // number match rn again.
        for (int x = 0; x <= pnls.getSize() - 1; x++) {
            pnlAktuell = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) pnls.Get(x));
            rpTag = (mbbl._raceproperty) pnlAktuell.getTag();
            if (rpTag.RaceNumber == 0){
                rpTag.RaceNumber = temprn;
            }
        }

        //sort again
        List nPanels = new List();
        nPanels.Initialize();
        // Orders panels by race number, scanning all panels once for each number from 0 to d.
        for (int i= 0; i<=d; i++){
        	for (int x = 0; x <= pnls.getSize() - 1; x++) {
        		pnlAktuell = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) pnls.Get(x));
        		if (((mbbl._raceproperty) pnlAktuell.getTag()).RaceNumber ==  i){
        			nPanels.Add(pnls.Get(x));
        		}
        	}
        }
        showRaces(nPanels);
        refreshStatus();
        // Restores the scroll position that showRaces would otherwise lose.
        mostCurrent.scrollView.setVerticalScrollPosition(scrollpos);
		mostCurrent.starterModule.reloadNeeded = true;
		return "";
    }

    public static String updateRaceRow(long TimeTick) throws Exception {
    	//writes the new km value to the selected row, recalculates the dependent fields and refreshes the status

        clslockbutton KL = new clslockbutton();
        clslockbutton kh = new clslockbutton();
        mbbl._raceproperty rp = new mbbl._raceproperty();
        PanelWrapper pnlAktuell = new PanelWrapper();
        clslockbutton tF = new clslockbutton();
        CompoundButtonWrapper.CheckBoxWrapper cb = new CompoundButtonWrapper.CheckBoxWrapper();

        //get values from selected panel
        pnlAktuell = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent.lockButton.getPanel().getObject())));
        rp = (mbbl._raceproperty)(pnlAktuell.getTag());
        KL = (clslockbutton)(pnlAktuell.GetView(11).getTag());
        kh = (clslockbutton)(pnlAktuell.GetView(4).getTag());

        cb = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) pnlAktuell.GetView(15).getObject());

        if (mostCurrent.keyboard.isMetric() == true) {
        	// In metric mode the input is an absolute reading, so the race offset is removed
        	// first. Results of zero or below are rejected.
        	TimeTick = TimeTick - getRaceOffset(rp.RaceNumber,rp.index);
        	if (TimeTick<=0){
        		anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence(mostCurrent.starterModule.language.getText("KmInputErrors")), true);
        		return "";
        	}
        	// Ticks are thousandths of a km, so 12345 becomes 12.345.
        	rp.km = (double) (TimeTick/1000.0);
        } else {
        	rp.km = (double) (TimeTick/1000.0);
        }

        mostCurrent.lockButton.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(rp.km, 1, 3, 3, false));

        if (anywheresoftware.b4a.keywords.Common.Not(KL.isEmpty()) ==true && rp.km > 0 && rp.Timefield > 0 ){
        	// Timefield is in milliseconds (3.6E06 per hour). For example, 10 km in 1800000 ms
        	// gives 20 km/h.
        	rp.kmh = (double) ((rp.km*3.6E06)/rp.Timefield);
        	KL.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(rp.kmh, 1, 2, 2, false));
        }
        // This runs after the speed update, so it uses the kmh that was just calculated when that
        // field is unlocked.
        if(anywheresoftware.b4a.keywords.Common.Not(kh.isEmpty()) ==true && rp.km > 0 && rp.kmh>0){
        	rp.Timefield = (long) (rp.km*3.6E06/rp.kmh);
        	kh.setText(mostCurrent.bblModule._getconverttickto_hhmmsszs(mostCurrent.activityBA,rp.Timefield));
        }

	   if (mostCurrent._pnlcancelselektmodus.getVisible() && cb.getChecked()){
		   updateRowTime(pnlAktuell,rp.km);
		}
	   mostCurrent.starterModule.reloadNeeded = true;
	   getRaceOffsetRefresh(rp.RaceNumber);
	   return "";
    }

}
