/*
 * Keeps, for each history file name, one shared list of the activities that can handle an Intent,
 * ordered by a sorter that uses a history of past choices. get() returns the per-name instance
 * from a static map and, on first use, queues a history read on one background thread. setIntent
 * queries PackageManager and rebuilds the list. chooseActivity and setDefaultActivity append
 * records, and each append trims the history, queues a save and re-sorts. Observers registered
 * through DataSetObservable are notified after each sort and when the intent is cleared.
 */
package net.mivorio.dev279237.app348104;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class IntentActivityModel extends DataSetObservable {
    
    /**
     * Guards the static per-name map in get().
     */
    private static final     Object  LOCK        = new Object();
    static final             String  TAG         = IntentActivityModel.class.getSimpleName();
    /**
     * One model per history file name, shared by every caller that passes the same name; nothing
     * in this class removes entries.
     */
    private static final     Map     sDataModelByName = new HashMap();
    /**
     * A single background thread runs read and persist tasks one at a time in submission order.
     */
    private static final     Executor  sExecutor = Executors.newSingleThreadExecutor();
             /**
              * Per-instance lock that guards the activity list, the history and the flags.
              */
             final 	  Object  lock        = new Object();
    		  final   Context                      context;
    		  final 	String 		                historyFileName;  	
    private final           List              activities      = new ArrayList();
                final       List              historicalRecords    = new ArrayList();
    private       ActivitySorter                 sorter              = new DefaultSorter(this, (byte) 0);
    private       HistoryPolicy 	       historyPolicy;
    private       Intent 			               intent;  
    /**
     * Maximum number of history records kept; trimHistory removes any beyond it.
     */
    private       int                               historySize         = 50;
    /**
     * needsRead and dirty both start true, so the first get() for a name queues a history read.
     */
    private       boolean                            needsRead           = true;
    private       boolean                         historyRead         = false;
                  boolean                            dirty               = true;
                  /**
                   * Created on the thread that constructs the model, which must have a Looper.
                   */
                  final    Handler                           handler             = new Handler();
    
  
    private IntentActivityModel(Context context, String historyFileName) {
       
       // Holds the application context so that the shared, long-lived model does not keep a
       // caller's own context.
       this.context = context.getApplicationContext();
       // Appends .xml when it is missing, so "share_history" becomes "share_history.xml"; a null
       // or empty name stays as it is and turns off both reading and saving. The map in get() is
       // keyed by the name as passed, before the suffix.
       if (!TextUtils.isEmpty(historyFileName)
             && !historyFileName.endsWith(".xml")) {
          this.historyFileName = historyFileName + ".xml";
       } else {
          this.historyFileName = historyFileName;
       }
    }

	/**
	 * Creates or reuses the model under the static lock, so concurrent callers with the same name
	 * get the same instance.
	 */
	public static IntentActivityModel get(Context context, String historyFileName) {
       
       synchronized (LOCK) {
          IntentActivityModel dataModel = (IntentActivityModel) sDataModelByName
                .get(historyFileName);
          if (dataModel == null) {
             dataModel = new IntentActivityModel(context, historyFileName);
             sDataModelByName.put(historyFileName, dataModel);
         
          }
          synchronized (dataModel.lock) {
             // Queues a read only when both flags are set, which is the case on first use.
             // historyRead records that a read was requested, which addHistoricalRecord requires.
             if (dataModel.needsRead && dataModel.dirty) {
                dataModel.needsRead = false;
                dataModel.historyRead = true;
                if (!TextUtils.isEmpty(dataModel.historyFileName)) {
                   sExecutor.execute(new ReadHistoryTask(dataModel, (byte) 0));
                 }
             }
          }
          return dataModel;
       }         
    }
    
    
    /**
     * Sorts against a read-only view of the history and then notifies observers; with no sorter or
     * no activities it neither sorts nor notifies.
     */
    final void sortActivities() {
        
        synchronized (lock) {
           if (sorter != null && !activities.isEmpty()) {
              
        	   sorter.sort(activities, Collections.unmodifiableList(historicalRecords));
              notifyChanged();
           }
        }
     }
	

	 /* drop the oldest history records beyond historySize */
     final void trimHistory() {
        
    	final List oldHistoricalRecords = historicalRecords;
        final int recordCount = oldHistoricalRecords.size();
        // For example, 53 records with historySize 50 removes the first 3 in list order. The shown
        // caller already holds lock.
        final int historyTrimedCount = recordCount - historySize;
        if (historyTrimedCount > 0) {
           dirty = true;
           for (int i = 0; i < historyTrimedCount; i++) {
              oldHistoricalRecords.remove(0);
           }
        }
     }     


	/**
	 * Appends the record, trims the history, queues a save when a file name is set, then re-sorts.
	 * Throws IllegalStateException if get() never requested a read. The inner synchronized block
	 * takes the same reentrant lock again.
	 */
	private boolean addHistoricalRecord(HistoricalRecord record) {   
        
        synchronized (lock) {
           final boolean added = historicalRecords.add(record);
           if (added) {
              dirty = true;
              trimHistory();
              synchronized (lock) {
                  if (!historyRead) {
                     throw new IllegalStateException("No preceding call"
                           + " to #readHistoricalData");
                  }
                  // dirty was set by the add just above, so every added record queues a save when
                  // a file name exists.
                  if (dirty) {
                      dirty = false;
                      needsRead = true;
                      if (!TextUtils.isEmpty(historyFileName)) {
                          sExecutor.execute(new PersistHistoryTask(this, (byte) 0));
                      }
                   }
               }
                    sortActivities();
           }
           return added;
        }
     }
	
	
	public final int getActivityCount() {
        
        synchronized (lock) {
           return activities.size();
        }
     }

	
	/**
	 * Matches by reference rather than equals, so only the ResolveInfo instances stored by
	 * setIntent are found; any other instance gives -1.
	 */
	public final int getActivityIndex(ResolveInfo activity) {
        
        final List activities = this.activities;
        final int activityCount = activities.size();
        for (int i = 0; i < activityCount; i++) {
           ActivityRecord currentActivity = (ActivityRecord) activities.get(i);
           if (currentActivity.resolveInfo == activity) {
              return i;
           }
        }
        return -1;
     }
  

	public final ResolveInfo getActivity(int index) {
        
        synchronized (lock) {
           // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
           return ((ActivityRecord) activities.get(index)).resolveInfo;
        }
     }
  

	public final void setIntent(Intent intent) {
        
        synchronized (lock) {
           // Passing the same Intent instance does nothing, while an equal but separate instance
           // rebuilds the list.
           if (this.intent == intent) {
              return;
           }
           this.intent = intent;
           activities.clear();
           if (this.intent != null) {
              final PackageManager packageManager = context.getPackageManager();
              // Flags 0 asks for every matching activity. Each becomes an ActivityRecord, and the
              // list is then sorted, which notifies observers.
              List resolveInfos = packageManager.queryIntentActivities(intent, 0);
              final int resolveInfoCount = resolveInfos.size();
              for (int i = 0; i < resolveInfoCount; i++) {
            	  ResolveInfo resolveInfo = (ResolveInfo) resolveInfos.get(i);
                 activities.add(new ActivityRecord(this, resolveInfo));
              }
              sortActivities();
              
           } else {
      
              // Clearing the intent leaves the list empty and still notifies observers.
              notifyChanged();
           }
        }
     }    


	public final void setHistoryPolicy(HistoryPolicy historyPolicy) {
                  
          this.historyPolicy = historyPolicy;          
    }
	
   
	/**
	 * Builds a copy of the current intent aimed explicitly at the chosen component and records the
	 * choice with weight 1. If a history policy reports enabled, it returns null and records
	 * nothing, so the caller starts nothing.
	 */
	public final Intent chooseActivity(int index) {
        
        final ActivityRecord chosenActivity = (ActivityRecord) activities.get(index);
        ComponentName chosenName = new ComponentName(
        		chosenActivity.resolveInfo.activityInfo.packageName, chosenActivity.resolveInfo.activityInfo.name);
        Intent choiceIntent = new Intent(intent);
        choiceIntent.setComponent(chosenName);
        
        if (historyPolicy != null) {
            final boolean handled = historyPolicy.isEnabled();            
            if (handled) {
               return null;
            }
         }
        
        HistoricalRecord historicalRecord = new HistoricalRecord(chosenName,
        System.currentTimeMillis(), 1.0F);
        addHistoricalRecord(historicalRecord);
        return choiceIntent;
    }

 
	/**
	 * Returns the first activity in sorted order, or null when the list is empty.
	 */
	public final ResolveInfo getDefaultActivity() {
        
        synchronized (lock) {
           if (!activities.isEmpty()) {
              return ((ActivityRecord) activities.get(0)).resolveInfo;
           }
        }
        return null;
     }  
    

	/**
	 * Records a choice of the given activity with weight equal to the current first activity's
	 * weight minus the chosen one's, plus 5: weights 3.0 and 1.0 give 7.0. The list must not be
	 * empty, because element 0 is read first.
	 */
	public final void setDefaultActivity(int newDefaultActivityIndex) {
        
        final ActivityRecord oldDefaultActivity = (ActivityRecord) activities.get(0);
        final ActivityRecord newDefaultActivity = (ActivityRecord) activities.get(newDefaultActivityIndex);
        float weight;
        if (oldDefaultActivity != null) {
          weight = oldDefaultActivity.weight - newDefaultActivity.weight
                + 5.0F;
        } else {
           weight = 1.0F;
        }
        ComponentName defaultName = new ComponentName(
        		newDefaultActivity.resolveInfo.activityInfo.packageName,
                newDefaultActivity.resolveInfo.activityInfo.name);
        HistoricalRecord historicalRecord = new HistoricalRecord(
                defaultName, System.currentTimeMillis(), weight);
           addHistoricalRecord(historicalRecord);
    }
    
   
}
