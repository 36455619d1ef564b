package net.mivorio.dev279237.app348104;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uses the same skip loop. It returns fewer bytes than requested only at end of stream, and 0 for
 * a non-positive count.
 */
final class  ForwardSkipInputStreamB extends FilterInputStream {
	
	public ForwardSkipInputStreamB(InputStream in) {
		super(in);		
	}
	
	// Works as long as InputStream.read() does not call our skip():
    @Override
    public final long skip(long byteCount) throws IOException {
        long skipped = 0;

        while (skipped < byteCount) {
            long skippedNow = in.skip(byteCount - skipped);
            // Reading one byte moves forward by exactly one, or shows end of stream.
            if (skippedNow == 0) {
                if (read() < 0) {
                    break; // EOF, give up trying to skip        
                }   
                skippedNow = 1;
            }
            skipped += skippedNow;                       
        }
        return skipped;
    }
    
    
}
