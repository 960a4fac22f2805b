package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetEdge implements EdgeSize
{
    public final EdgeSize delegate;
    public final float offset;
    
    public OffsetEdge(float offset, EdgeSize delegate) {
        // Nested offsets are folded into a single one
        while (delegate instanceof OffsetEdge && offset <= 0.0f) {
            // OffsetEdge(-2, OffsetEdge(3, e)) stores offset 1 over e. A positive outer offset keeps
            // the inner OffsetEdge so that its clamp at zero still applies.
            offset += ((OffsetEdge)delegate).offset;
            delegate = ((OffsetEdge)delegate).delegate;
        }
        this.delegate = delegate;
        this.offset = offset;
    }
    
    @Override
    public float resolve(final RectF rectF) {
        // Clamped at zero: a delegate value of 4 with offset -6 resolves to 0, not -2.
        return Math.max(0.0f, this.delegate.resolve(rectF) + this.offset);
    }
    
    @Override
    public boolean equals(final Object o) {
        return this == o || (o instanceof OffsetEdge && this.delegate.equals(((OffsetEdge)o).delegate) && this.offset == ((OffsetEdge)o).offset);
    }
    
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { this.delegate, this.offset });
    }
}
