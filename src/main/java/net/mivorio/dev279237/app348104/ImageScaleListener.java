/*
 * Handles pinch zoom for a TouchImageView. Each gesture step multiplies saveScale, clamps it to
 * minScale..maxScale, recomputes the pan limits right and bottom, and applies the step to the
 * view's shared matrix. When the scaled image is smaller than the view on either axis, the zoom
 * pivots on the view centre; otherwise it pivots on the fingers' focus. On zoom-out the
 * translation is pulled back inside the limits that ImageTouchListener also uses for dragging.
 */
package net.mivorio.dev279237.app348104;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

final class        ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
   	
		final TouchImageView view;
		
   		private ImageScaleListener(TouchImageView view) {
   			this.view = view;
   		}

   		/**
   		 * Package-visible constructor that delegates to the private one; the byte argument is
   		 * ignored.
   		 */
   		ImageScaleListener(TouchImageView view, byte unused) {
   			this(view);
   		}

        @Override
        public final boolean onScale(ScaleGestureDetector detector)
        {
            float scaleFactor = detector.getScaleFactor();
            float origScale = view.saveScale;
            view.saveScale *= scaleFactor;
           
            // clamp the scale between the minimum and maximum
            if (view.saveScale > view.maxScale)
            {
            	view.saveScale = view.maxScale;
                // The step is recomputed so the matrix lands exactly on the clamped scale: with
                // origScale 2, maxScale 3 and a factor of 2, saveScale becomes 3 and the applied
                // factor becomes 1.5.
                scaleFactor = view.maxScale / origScale;
            } else        
            if (view.saveScale < view.minScale)
            {
            	view.saveScale = view.minScale;
                scaleFactor = view.minScale / origScale;
            }
                    
            // right and bottom are how far the scaled image may pan past the view, minus the
            // scaled padding on both sides, and translation must stay within [-right, 0] and
            // [-bottom, 0]. For example, viewWidth 100, saveScale 2 and redundantXSpace 10 give
            // 200 - 100 - 40 = 60.
            view.right = view.viewWidth * view.saveScale - view.viewWidth - (2 * view.redundantXSpace) * view.saveScale;
            view.bottom = view.viewHeight * view.saveScale - view.viewHeight - (2 * view.redundantYSpace) * view.saveScale;
     
            // If the image fits inside the view on either axis, it zooms around the view centre
            // instead of the focus point.
            if (view.origWidth * view.saveScale <= view.viewWidth || view.origHeight * view.saveScale <= view.viewHeight)
            {           
            	view.matrix.postScale(scaleFactor, scaleFactor, view.viewWidth / 2.0F, view.viewHeight / 2.0F);
                
                // Only zooming out can pull an edge inside the view, so translation is corrected
                // only in that case.
                if (scaleFactor < 1)
                {                	                	
                	view.matrix.getValues(view.matrixValues);
                             
                    float x = view.matrixValues[Matrix.MTRANS_X];
                    float y = view.matrixValues[Matrix.MTRANS_Y];
                    if (scaleFactor < 1) {                    	
                    	
                        // When the scaled width fits, only the vertical translation is pulled back
                        // into [-bottom, 0]; otherwise only the horizontal one is pulled into
                        // [-right, 0].
                        if (Math.round(view.origWidth * view.saveScale) < view.viewWidth) {
                        
                        	if (y < -view.bottom) {
                        		view.matrix.postTranslate(0, -(y + view.bottom));
                        	} else if (y > 0) {
                        		view.matrix.postTranslate(0, -y);
                        	}
                        } else {
                        
                        	if (x < -view.right) {
                        		view.matrix.postTranslate(-(x + view.right), 0);
                        	} else if (x > 0) {
                        		view.matrix.postTranslate(-x, 0);
                        	}
                        }                            
                    }
                } 
            } else 
            {
            	// When the image is larger than the view on both axes, it zooms around the
            	// fingers' focus point.
            	view.matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                
            	view.matrix.getValues(view.matrixValues);
                   
                float x = view.matrixValues[Matrix.MTRANS_X];
                float y = view.matrixValues[Matrix.MTRANS_Y];
                                
                if (scaleFactor < 1) {                	
                	
                    // On zoom-out both axes are clamped independently; for example, an x of 5 gets
                    // a -5 translation back to 0.
                    if (x < -view.right) {
                    	view.matrix.postTranslate(-(x + view.right), 0);
                    }   
                    else if (x > 0) {
                    	view.matrix.postTranslate(-x, 0);
                    }
                    
                    if (y < -view.bottom) {
                    	view.matrix.postTranslate(0, -(y + view.bottom));
                    }
                    else if (y > 0) {
                    	view.matrix.postTranslate(0, -y);
                    }
                }                
            }
            // Returning true tells the detector the factor was consumed.
            return true;
        }
                
    	/**
    	 * Switches the view to mode 2 so the touch listener stops dragging, and returns true to
    	 * accept the gesture.
    	 */
    	@Override    
    	public final boolean onScaleBegin(ScaleGestureDetector detector) {
    		             
    		// zoom mode
    		view.mode = 2;
    		           
    		return true;
    	}
    	               	 
    }
