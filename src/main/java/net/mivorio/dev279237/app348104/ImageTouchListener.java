/*
 * Touch handler for a TouchImageView. It passes every event to the scale detector first, then uses
 * view.mode (0 idle, 1 drag, 2 zoom, where 2 is set by ImageScaleListener) to handle one-finger
 * panning and click detection. A drag moves the shared matrix by the finger delta, clamped so
 * translation stays within [-right, 0] and [-bottom, 0] as computed by the scale listener. After
 * every event the matrix is applied and the view redrawn, and the listener always returns true, so
 * it consumes all touches.
 */
package net.mivorio.dev279237.app348104;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

	 final class ImageTouchListener implements View.OnTouchListener {
		 
		final TouchImageView view;	
     	
     	ImageTouchListener(TouchImageView view) {
     		this.view = view;
     	}
     	
         @Override      
         public final boolean onTouch(View v, MotionEvent event) {        	 
         	
        	 // Let the ScaleGestureDetector inspect all events.
             view.scaleDetector.onTouchEvent(event);
             
             // The translation, read before this event moves the image.
             view.matrix.getValues(view.matrixValues);
             
             // These are the translations before this event; the clamping below measures the new
             // offset against them.
             final float x = view.matrixValues[Matrix.MTRANS_X];
             final float y = view.matrixValues[Matrix.MTRANS_Y];
             final PointF curr = new PointF(event.getX(), event.getY());
             
             switch (event.getAction()) {
         
                 // change to drag mode
                 case MotionEvent.ACTION_DOWN:
                	 // start keeps the down point for click detection, while last follows the
                	 // finger from one move to the next.
                	 view.last.set(event.getX(), event.getY());
                     view.start.set(view.last);
                     view.mode = 1;
                     break;
                     
                 // a release that barely moved counts as a click
                 case MotionEvent.ACTION_UP:
                	 view.mode = 0;
                     // Casting to int truncates, so a 2.9-pixel movement still counts as under 3
                     // and triggers performClick.
                     final int xDiff = (int) Math.abs(curr.x - view.start.x);
                     final int yDiff = (int) Math.abs(curr.y - view.start.y);
                     if (xDiff < 3 && yDiff < 3) {
                     	view.performClick();
                     }
                     break;
                     
                 // Lifting one of several fingers resets the mode, so the finger left on screen
                 // does not start dragging after a pinch.
                 case MotionEvent.ACTION_POINTER_UP:
                	 view.mode = 0;
                     break;
                     
                 // if we're dragging
                 case MotionEvent.ACTION_MOVE:
                	
                	 // Moves during a zoom (mode 2) or after a pointer-up (mode 0) change nothing
                	 // here.
                	 if (view.mode == 1) {
                		
                		 // x position offset
                		 final float xOffset = curr.x - view.last.x;
                		 final float yOffset = curr.y - view.last.y;
                		 
                		 // image size at the current scale
                		 final float scaleWidth = Math.round(view.origWidth * view.saveScale);
                		 // Rounded to whole pixels before being compared with the view size.
                		 final float scaleHeight = Math.round(view.origHeight * view.saveScale);
                		 
                		 float allowedXOffset = 0;
                		 float allowedYOffset = 0;
             
                		 // keep the image inside the view bounds on each axis it overflows
                		 if (scaleWidth < view.viewWidth) {
                			                		                					                     					
                			 // When the width fits, horizontal movement is ignored and y is kept
                			 // within [-bottom, 0]. A drag past the top edge moves y exactly to 0:
                			 // y = -10 with offset +25 gives an allowed offset of 10.
                			 if (y + yOffset > 0) {
                				
                				 allowedYOffset = -y;
                				  
                			 } else if (y + yOffset < -view.bottom) {
                				 
                				 allowedYOffset = -(y + view.bottom);
                				
                				 
                			 } else {                				 
                				 allowedYOffset = yOffset;
                			 }
                		 } else if (scaleHeight < view.viewHeight) {
                			 
                			 if (x + xOffset > 0) {
                				 allowedXOffset = -x;
                			
                			 } else if (x + xOffset < -view.right) {
                				 allowedXOffset = -(x + view.right);
                			 } else {
                				 allowedXOffset = xOffset;
                			 }
                		 	
                		 } else {
                			
                			 // When the image is larger than the view on both axes, each axis is
                			 // clamped separately with the same rules.
                			 if (x + xOffset > 0) {
                				 allowedXOffset = -x;
                			 } else if (x + xOffset < -view.right) {
                				 allowedXOffset = -(x + view.right);
                			 } else {
                				 allowedXOffset = xOffset;                				
                			 }
                			 
                			 if (y + yOffset > 0) {
                				 allowedYOffset = -y;
                			 } else if (y + yOffset < -view.bottom) {
                				 allowedYOffset = -(y + view.bottom);
                			 } else {
                				 allowedYOffset = yOffset;                				
                			 }
                		 }
                		 
                		 view.matrix.postTranslate(allowedXOffset, allowedYOffset);                		                		 
                		
                		 // last moves only while dragging, so the next offset is measured from
                		 // this point.
                		 view.last.set(curr.x, curr.y);
                     }      
                     break;   
                     
             }
             // Runs for every action, including ones the switch ignores, so matrix changes made by
             // the scale detector are shown too.
             view.setImageMatrix(view.matrix);
             view.invalidate();
             
             return true;
          }         
    }
