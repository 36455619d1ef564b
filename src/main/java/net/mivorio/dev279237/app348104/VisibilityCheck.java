/*
 * Single-method readiness query whose answer ShareProviderPolicy uses as its enabled state.
 */
package net.mivorio.dev279237.app348104;

public interface VisibilityCheck {
        
        boolean isReady();
     
  }
