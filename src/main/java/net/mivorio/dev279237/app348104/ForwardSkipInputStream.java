package net.mivorio.dev279237.app348104;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** 
 * The only purpose is the skip() implementation.
 */
final class ForwardSkipInputStream extends FilterInputStream {
    
	public ForwardSkipInputStream(InputStream in) {
		super(in);
	}
	
	// Works as long as InputStream.read() does not call our skip():
    @Override
    public final long skip(long amount) throws IOException {
        long bytesSkipped = 0;
        while (bytesSkipped < amount) {
            long skipped = in.skip(amount - bytesSkipped);
            // When the wrapped stream skips nothing, reading one byte separates a stall from end
            // of stream. A short count therefore means end of stream.
            if (skipped == 0L) {
                if (read() < 0) {
                    break;
                }   
                skipped = 1;
            }
            bytesSkipped += skipped;                       
        }
        return bytesSkipped;
    }
    
}
