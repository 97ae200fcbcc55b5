/*
 * Collects configuration and data entries in static JSON objects and passes them to a native
 * routine in a library named by the partnerCode config value. Callers fill gConfig and gData
 * through setConfig and setData, then call go or getQueryID. go checks connectivity, loads the
 * library, fills in missing url, store and apiKey entries, stores the custom message and starts a
 * background thread. That thread calls the native routine only after it takes an exclusive file
 * lock named after the partner. getQueryID also returns any device_id already stored in the
 * package's "_dna" preferences.
 */
package cn.shuzilm.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.FileOutputStream;
import java.nio.channels.FileLock;

import org.json.JSONObject;

public class Stats {
   private static Stats mObjHandler;
   /**
    * gData and gConfig last for the whole process, so each go sends every entry set so far.
    */
   private static JSONObject gData;
   private static JSONObject gConfig;
   private static JSONObject gDefaultConfig;
   /**
    * This is set by tryFileLock and cleared by freeFileLock; only one lock is tracked at a time.
    */
   private static FileLock gFileLock;
   
   static {
      mObjHandler = new Stats();
      gData = new JSONObject();
      gConfig = new JSONObject();
      gDefaultConfig = null;
      gFileLock = null;
   }
   
   Stats() {
   }
   
   // Takes an exclusive lock on "<partner>.lock" in the app's private files
   private static boolean tryFileLock(Context ctx, String partner) {
       // Returns false when the file cannot be opened or the lock is already held, whether in this
       // process or another. Any exception counts as failure.
       try {
           FileOutputStream fos =ctx.openFileOutput(partner + ".lock", Context.MODE_PRIVATE);
           gFileLock = fos.getChannel().tryLock();
           if(gFileLock == null) fos.close();
           return gFileLock.isValid();
       } catch(Exception e) {
           return false;
       }
   }
   
   private static void freeFileLock(Context ctx) {
       try {
          // The lock is released before its channel is closed. Any error is ignored.
          gFileLock.release();
          gFileLock.channel().close();
          gFileLock = null;
       } catch(Exception e) {
       }
   }
   
   private static boolean isNetworkAvailable(Context ctx) {
       boolean isSuccess = false;
       ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
       if(cm != null) {
           NetworkInfo netinfo = cm.getActiveNetworkInfo();
           // The device counts as online only when an active network exists, is connected and
           // reports CONNECTED.
           if(netinfo!= null&& netinfo.isConnected()) {
               if(netinfo.getState() == NetworkInfo.State.CONNECTED) {
                  isSuccess = true;
               }
           }
       }
     return isSuccess;
   }
   
   private static void setOptMsg(JSONObject jObj, String custom) throws Exception {
       jObj.put("custom", custom);
   }

   private static JSONObject getDefaultConfig(Context ctx) throws Exception {
	   
	   // Because this returns null, every default lookup yields null and parseConfig adds no
	   // default values.
	   return null;
   }
   
   private static Object getDefaultConfigValue(Context ctx, String key) {
       Object returnValue = null;
       try {
           // The defaults are loaded on first use and cached. While they stay null, each call
           // tries to load them again.
           if(gDefaultConfig == null)
           {
           gDefaultConfig = getDefaultConfig(ctx);
           }
           returnValue = gDefaultConfig.opt(key);
       }
       catch(Exception e){
       }
       return returnValue;
   }
   
   private static String getChannelCode(Context ctx) {
       String returnValue = null;
       try {
           Object ret = getDefaultConfigValue(ctx, "store");
           // A string store value gives null here, so parseConfig falls back to the raw default.
           // Any other value is parsed as JSON, and its metadata.name names the manifest meta-data
           // entry whose value becomes the channel code.
           if(ret instanceof String)
           {
              returnValue = null;
           }
           else {
    	        returnValue = getMetaData(ctx, new JSONObject(ret.toString()).getJSONObject("metadata").getString("name"));
           }
       } catch(Exception e) {
       }
       return returnValue;
   }
   
   private static String getMetaData(Context ctx, String metaDataName) {
       try {
           // Any failure, such as an app with no meta-data bundle, makes this return null.
           Object retObj = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData.get(metaDataName);
           if(retObj != null) {
               return retObj.toString();
            } 
       } catch(Exception e) {
       }
       return null;
   }
   
   // Fills missing url, store and apiKey entries from the given store id or the defaults
   private static void parseConfig(Context ctx, JSONObject jObj, String defaultStore) throws Exception {
       if(jObj.isNull("url")) {
           String defUrl = (String)getDefaultConfigValue(ctx, "url");
           if(defUrl!= null) {
              jObj.put("url", defUrl);
              }
       }
       // The store comes from the first non-null source, in this order: the caller's id, the
       // channel code, the default store.
       if(jObj.isNull("store")){
    	   String defStore = defaultStore;
          if(defStore ==null) 
          {
        	  defStore = getChannelCode(ctx);
              if(defStore ==null) 
              {
            	  defStore = (String)getDefaultConfigValue(ctx, "store");
              }
          }
          if(defStore !=null) 
          {
             jObj.put("store", defStore);
          } 
       } 
       if(jObj.isNull("apiKey"))
       {
         String defKey = (String)getDefaultConfigValue(ctx, "apiKey");
         if(defKey!= null){
            jObj.put("apiKey", defKey);
         }
       }
   }
   
   /**
    * This always returns 0; a failed put throws instead.
    */
   private static int putData(JSONObject jObj, String key, String value) throws Exception {
       jObj.put(key, value);
       return 0;
   }
   
   public synchronized static int setData(String key, String value) throws Exception {
       return putData(gData, key, value);
   }
   
   public synchronized static int setConfig(String key, String value) throws Exception {
       return putData(gConfig, key, value);
   }
   
   public synchronized static String getQueryID(Context ctx, String sID, String optMsg)
	    {
	      try
	      {
    	  // go throws when the device is offline or the library cannot load, and both cases return
    	  // null. The native routine runs on another thread, so the id read below is what was
    	  // stored before and may not reflect this call.
    	  go(ctx, sID, optMsg);
    	  SharedPreferences sharedPreferences = ctx.getSharedPreferences(ctx.getPackageName() + "_dna", Context.MODE_PRIVATE);
    	  if (sharedPreferences != null)
    	  {
    		  String str = sharedPreferences.getString("device_id", "");
    	      if (!"".equals(str))
    	      {
    	    	 return str;
    	      }
    	  }
	      }
	      catch (Exception e)
	      {
	      }
	      return null;
	    }
   
   public synchronized static void go(Context ctx, String sID, String optMsg)
	    throws Exception
	  {
	    String partner;
	    if (!Stats.isNetworkAvailable(ctx))
	    {
	      throw new Exception();
	    }
	    try
	    {
	      // optString returns "" when partnerCode is unset.
	      partner = Stats.gConfig.optString("partnerCode");
	      System.loadLibrary(partner);
	    }
	    catch (UnsatisfiedLinkError e)
	    {
	    	throw new Exception();
	    }

		    // Failures while filling in the config or storing the message are ignored, and the
		    // thread still runs with whatever entries exist.
		    try
	        {
	          parseConfig(ctx, gConfig, sID);
	          setOptMsg(gData, optMsg);
	        }
	        catch (Exception e)
	        {
	         }
	 
	    new Thread()
	    {
	      @Override
	      public synchronized void run()
	      {
	        // The lock file is opened through the caller's context, but the native routine
	        // receives the application context.
	        boolean isSuccess=Stats.tryFileLock(ctx, partner);
	        if (isSuccess)
	        {
		      Stats.run(ctx.getApplicationContext(), Stats.gConfig.toString(), Stats.gData.toString());
	          Stats.freeFileLock(ctx);
	        }
	      }
	    }
	    .start();
	  }
	  /**
	   * Receives the config and data objects as JSON text. It is implemented in the library loaded
	   * by go, so go must run before it is called.
	   */
	  private static native void run(Context ctx, String config, String data);
}
