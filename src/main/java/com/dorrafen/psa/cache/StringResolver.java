/*
 * Resolves a string resource id to display text, preferring a server-supplied override. initKeys
 * maps each supported id to a fixed key, and setOverrides supplies key-to-text pairs. resolve
 * looks up the key for an id and returns the override if one exists, otherwise the app's own
 * resource string. getInstance builds the key map when it first creates the instance.
 */
package com.dorrafen.psa.cache;

import android.content.Context;
import android.util.Log;

import com.dorrafen.eworkpad.R;

import java.util.HashMap;
import java.util.Map;

public class StringResolver {
	private static StringResolver instance;
	/**
	 * Static and replaced with a fresh map each time initKeys runs; getInstance calls it once, on
	 * first creation.
	 */
	private static Map<Integer, String> keyMap;
	/**
	 * Null until setOverrides is called.
	 */
	private Map<String, String> overrides;
	
	public static StringResolver getInstance(){
		if(instance==null){
			instance = new StringResolver();
			initKeys();
		}
		return instance;
		
	}
	
	public static void initKeys(){
		keyMap = new HashMap<Integer, String>();
		keyMap.put(R.string.appoint,    "MOBILE/APP/CALSCHEDULETYPEAGREEMT") ;              
		keyMap.put(R.string.course,    "MOBILE/APP/CALSCHEDULETYPECOURSE")  ;             
		keyMap.put(R.string.vacation,    "MOBILE/APP/CALSCHEDULETYPELEAVE")   ;            
		keyMap.put(R.string.vacationplan,    "MOBILE/APP/CALSCHEDULETYPELEAVEPLAN") ;          
		keyMap.put(R.string.open,    "MOBILE/APP/OPEN") ;                               
		keyMap.put(R.string.pending,    "MOBILE/APP/PENDING") ;                         
		keyMap.put(R.string.ts_reject,    "MOBILE/APP/REJECTED") ;                          
		keyMap.put(R.string.had_begin,    "MOBILE/APP/CONTRACTSTART") ;                     
		keyMap.put(R.string.extraobject,    "MOBILE/APP/CALSCHEDULETYPEOTHER")   ;            
		keyMap.put(R.string.sc_won,    "MOBILE/APP/CONTRACTOVER")   ; 
		
		keyMap.put(R.string.attendance_seven,    "MOBILE/APP/SUNDAYFULL")   ;
		keyMap.put(R.string.attendance_one,    "MOBILE/APP/MONDAYFULL")   ;
		keyMap.put(R.string.attendance_two,    "MOBILE/APP/TUESDAYFULL")   ;
		keyMap.put(R.string.attendance_three,    "MOBILE/APP/WEDNESDAYFULL")   ;
		keyMap.put(R.string.attendance_four,    "MOBILE/APP/THURSDAYFULL")   ;
		keyMap.put(R.string.attendance_five,    "MOBILE/APP/FRIDAYFULL")   ;
		keyMap.put(R.string.attendance_six,    "MOBILE/APP/SATURDAYFULL")   ;
		
		// These ids were already put above with the same keys, so the repeated puts leave the map
		// unchanged.
		keyMap.put(R.string.open,    "MOBILE/APP/OPEN") ;                               
		keyMap.put(R.string.pending,    "MOBILE/APP/PENDING") ;                            
		keyMap.put(R.string.had_begin,    "MOBILE/APP/CONTRACTSTART") ;                     
		keyMap.put(R.string.proj_s_item3,    "MOBILE/APP/PROJSTATUS_ONHOLD") ;                 
		keyMap.put(R.string.sc_won,    "MOBILE/APP/CONTRACTOVER")  ;  
		keyMap.put(R.string.ts_reject,    "MOBILE/APP/REJECTED") ;
		
		keyMap.put(R.string.ShortMonday,      "MOBILE/APP/SHORTMONDAY");
		
		keyMap.put(R.string.ShortTuesday, "MOBILE/APP/SHORTTUESDAY");
		
		keyMap.put(R.string.ShortWednesday, "MOBILE/APP/SHORTWEDNESDAY");
		
		keyMap.put(R.string.ShortThursday, "MOBILE/APP/SHORTTHURSDAY");
		
		keyMap.put(R.string.ShortFriday, "MOBILE/APP/SHORTFRIDAY");
		
		keyMap.put(R.string.ShortSaturday,  "MOBILE/APP/SHORTSATURDAY");
		
		keyMap.put(R.string.ShortSunday,   "MOBILE/APP/SHORTSUNDAY");

	}

	public Map<Integer, String> getKeyMap(){
		return keyMap;
	}
	
	public void setOverrides(Map<String, String> overrides){
		this.overrides = overrides;
	}
	
	/**
	 * Example: with overrides mapping "MOBILE/APP/OPEN" to "Opened", resolve(ctx, R.string.open)
	 * returns "Opened"; without that pair it returns the resource text.
	 */
	public String resolve(Context ctx, int id){
		try {
			String key = getKeyMap().get(id);
			Log.i("key=", key);
			return overrides.get(key)
					== null ?
					ctx.getResources().getString(id) : overrides.get(key);
		}catch (Exception e){
			// An id missing from the map, or overrides never set, still ends in the resource
			// string, either through the null check or this catch.
			return ctx.getResources().getString(id);
		}

	}

}
