/*
 * Helper methods for Android screens: progress and alert dialogs, one string value per
 * SharedPreferences file named appname+type, activity transition animations, distance between two
 * coordinates, and sorting and filtering lists of HashMap rows by field value. The dialog fields
 * are shared state: each Show call dismisses the dialog of its kind before replacing it, so only
 * the newest one is referenced. SaveSPFData clears the file before writing, and ReadSPFData reads
 * that single key back.
 */
package com.belrovan.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import tw.fendetec.app.R;

public class myfun {
	//自訂顯示進度條------------------------------------------
	public ProgressDialog waitdialog = null;
	/**
	 * Horizontal bar dialog; between ShowLoadding and HideLoadding, SetLoaddingProgress moves its
	 * bar.
	 */
	public ProgressDialog loaddingdialog=null;
	
	public AlertDialog.Builder builder = null;

	
	public void ShowWait(String msg,Context mcontext)
	{
		// Dismisses any earlier spinner so it is not left on screen after the field is
		// overwritten.
		HideWait();
		waitdialog = ProgressDialog.show(mcontext, "", msg, true);
	}
	public void HideWait()
	{
		// The field stays set after dismiss, so later Hide calls just dismiss the same dialog
		// again.
		if (waitdialog != null)
			waitdialog.dismiss();
	}
	
	public void ShowLoadding(String msg,Context mcontext)
	{
		HideLoadding();
		loaddingdialog=new ProgressDialog(mcontext);
		loaddingdialog.setMessage(msg);
		loaddingdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); 
		loaddingdialog.setCancelable(false); 
		// The bar starts empty; with ProgressDialog's default maximum of 100,
		// SetLoaddingProgress(50) fills half of it.
		loaddingdialog.setProgress(0);
		loaddingdialog.show();
	}
	public void SetLoaddingProgress(int progress)
	{
		// Does nothing until ShowLoadding has created the dialog.
		if(loaddingdialog!=null)
			loaddingdialog.setProgress(progress);
	}
	public void HideLoadding()
	{
		if (loaddingdialog != null)
			loaddingdialog.dismiss();
	}
	 
	//自訂提示視窗
	public void ShowAlert(String title,String desc,String btntext ,Context mcontext)
	{
		// Each call replaces the builder kept in the field.
		builder = new AlertDialog.Builder(mcontext);
		builder.setTitle(title)
				.setMessage(desc)
			   .setCancelable(false)
			   .setNegativeButton(btntext, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// setCancelable(false) ignores the back key, so this button is the only way to
					// close the alert.
					dialog.cancel();
				}			   
			   });
				
		AlertDialog alert = builder.create();
		alert.show();
	}
		 
	//存取檔案function
	public String SaveSPFData(String value,String appname,String type,Context mcontext)
	{
		// Clearing first drops every other key in the file. For example, appname "App" and type
		// "USER" give file "AppUSER" holding the one key "USER_DATA".
		ClearSPFData(appname, type,mcontext);
		SharedPreferences pf=mcontext.getSharedPreferences(appname+type, Context.MODE_PRIVATE);
		SharedPreferences.Editor pe=pf.edit();		
		pe.putString(type+"_DATA", value);		 
        // commit writes synchronously, so ReadSPFData sees the value as soon as this returns.
        pe.commit();   
		return value; 
	} 
	public String ReadSPFData(String appname,String type,Context mcontext)
	{
		SharedPreferences pf=mcontext.getSharedPreferences(appname+type, Context.MODE_PRIVATE);
		// Returns null if nothing was saved or after ClearSPFData.
		return pf.getString(type+"_DATA", null);
	}
	public void ClearSPFData(String appname,String type,Context mcontext)
	{
		SharedPreferences pf=mcontext.getSharedPreferences(appname+type, Context.MODE_PRIVATE);
		SharedPreferences.Editor pe=pf.edit();	
		pe.clear();
	    pe.commit();
	}
	//設定動畫
	public void inAnimator(Context mcontext) {		  
		  ((Activity) mcontext).overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);  
	} 
	/**
	 * The context must be an Activity, or the cast throws. The transition applies to the
	 * startActivity or finish call just made.
	 */
	public void outAnimator(Context mcontext) {		  
		  ((Activity) mcontext).overridePendingTransition(R.anim.in_to_left,R.anim.out_from_right);  
	} 
		
	/**
	 * Turns the literal text "null" into an empty string. A real null argument throws
	 * NullPointerException.
	 */
	public String ChkNull(String obj)
	{
		if(obj.equals("null")) 
			return "";
		else
			return obj;
	}
	
	//計算間距  
	public int getDistance(double lat1, double lng1, double lat2, double lng2) {  
	 // distanceBetween writes the distance in meters into results[0].
	 float[] results=new float[1];  
	 Location.distanceBetween(lat1,lng1,lat2,lng2,results);    
	    //需自行定義轉換倍數
		long rint = (Math.round(results[0]*10000d));		
		rint = rint/10000;    	
	    return (int) rint;  
	}
	
	
	
	/**
	 * Sorts the given list in place, ascending by the field's String value, and returns the same
	 * list. A value that is not a String throws ClassCastException.
	 */
	public ArrayList<HashMap<String, Object>> SortData(ArrayList<HashMap<String, Object>> lst,final String field)
	{
		if(!lst.isEmpty())
		{			
			Collections.sort(lst, new Comparator<HashMap<String, Object>>() {
		        public int compare(HashMap<String, Object> object1, HashMap<String, Object> object2) {
		            return ((String) object1.get(field)).compareTo((String) object2.get(field));
		        }
		    });
		}
		return lst;
	}
	
	
	/**
	 * Parses each value's text as an int, so "9" sorts before "10", while SortData's string order
	 * puts "10" first.
	 */
	public ArrayList<HashMap<String, Object>> SortDataInt(ArrayList<HashMap<String, Object>> lst,final String field)
	{
		if(!lst.isEmpty())
		{			
			Collections.sort(lst, new Comparator<HashMap<String, Object>>() {
		        public int compare(HashMap<String, Object> object1, HashMap<String, Object> object2) {
		            return Integer.valueOf(object1.get(field).toString()).compareTo(Integer.valueOf(object2.get(field).toString()));
		        }
		    });
		}
		return lst;
	}
	
	/**
	 * Builds a new list of rows whose field contains qstr, leaving the input list unchanged. An
	 * empty qstr matches every row. A row missing the field throws NullPointerException.
	 */
	public ArrayList<HashMap<String, Object>> FilterData(ArrayList<HashMap<String, Object>> lst,String qstr, String field1)
	{
		ArrayList<HashMap<String, Object>> newlst = new ArrayList<HashMap<String, Object>>();
		String val = "";
		if(!lst.isEmpty())
		{
			 
			Log.i("tbs", "filter data start  "+lst.size());
			for (int i = 0; i < lst.size(); i++) 
			{
				HashMap<String, Object> map = lst.get(i);				 
				val = map.get(field1).toString();
				if (val.indexOf(qstr) >= 0)
					newlst.add(map);
			}
			Log.i("tbs", "filter data end" + newlst.size());
			return newlst;
		}
		else
			return newlst;
	}
	
	
	/**
	 * A row is kept only when both fields contain their query strings.
	 */
	public ArrayList<HashMap<String, Object>> FilterData(ArrayList<HashMap<String, Object>> lst,String qstr1,String qstr2,String field1,String field2)
	{
		ArrayList<HashMap<String, Object>> newlst = new ArrayList<HashMap<String, Object>>();
		String val1="",val2="";
		if(!lst.isEmpty())
		{
			 
			Log.i("tbs", "filter data start  "+lst.size());
			for (int i = 0; i < lst.size(); i++) 
			{
				HashMap<String, Object> map = lst.get(i);				 
				val1 = map.get(field1).toString();
				val2 = map.get(field2).toString();
				if (val1.indexOf(qstr1) >= 0 && val2.indexOf(qstr2) >= 0)
					newlst.add(map);
			}
			Log.i("tbs", "filter data end" + newlst.size());
			return newlst;
		}
		else
			return newlst;
	}
	
	
	/**
	 * A row is kept only when all three fields contain their query strings.
	 */
	public ArrayList<HashMap<String, Object>> FilterData(ArrayList<HashMap<String, Object>> lst,String qstr1,String qstr2,String qstr3,String field1,String field2,String field3)
	{
		ArrayList<HashMap<String, Object>> newlst = new ArrayList<HashMap<String, Object>>();
		String val1="",val2="",val3="";
		if(!lst.isEmpty())
		{
			 
			Log.i("tbs", "filter data start  "+lst.size());
			for (int i = 0; i < lst.size(); i++) 
			{
				HashMap<String, Object> map = lst.get(i);				 
				val1 = map.get(field1).toString();
				val2 = map.get(field2).toString();
				val3 = map.get(field3).toString();
				if (val1.indexOf(qstr1) >= 0 && val2.indexOf(qstr2) >= 0 && val3.indexOf(qstr3) >= 0)					
					newlst.add(map);
			}
			 
			Log.i("tbs", "filter data end" + newlst.size());
			return newlst;
		}
		else
			return newlst;
	}
	
	
	public ArrayList<HashMap<String, Object>> FilterData(ArrayList<HashMap<String, Object>> lst,String qstr1,String qstr2,String qstr3,String qstr4,String field1,String field2,String field3,String field4)
	{
		ArrayList<HashMap<String, Object>> newlst = new ArrayList<HashMap<String, Object>>();
		String val1="",val2="",val3="",val4="";
		if(!lst.isEmpty())
		{
			 
			Log.i("tbs", "filter data start  "+lst.size());
			for (int i = 0; i < lst.size(); i++) 
			{
				HashMap<String, Object> map = lst.get(i);				 
				val1 = map.get(field1).toString();
				val2 = map.get(field2).toString();
				val3 = map.get(field3).toString();
				val4 = map.get(field4).toString();
								
				// The first two fields must both match, plus at least one of the third and fourth.
				if (val1.indexOf(qstr1) >= 0 && val2.indexOf(qstr2) >= 0 && (val3.indexOf(qstr3) >= 0 || val4.indexOf(qstr4) >= 0))					
					newlst.add(map);
			}
			 
			Log.i("tbs", "filter data end" + newlst.size());
			return newlst;
		}
		else
			return newlst;
	}
	
	
	/**
	 * An empty string collapses the layout to zero size and zero margins. Any other string leaves
	 * it as it is, and nothing here restores a collapsed layout.
	 */
	public void HiddenLayoutByString(String str,RelativeLayout lay)
	{
		if(str.equals(""))
		{
			// The cast holds only when the layout's parent is a RelativeLayout.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lay.getLayoutParams();	
			
			lp.setMargins(0, 0, 0, 0);
			lp.width=0;
			lp.height=0;
			lay.setLayoutParams(lp);
		} 		
	}
	
	
	
}
