/*
 * Wraps a BaseDrawable and passes nearly every drawing, state and animation call through to it,
 * but reports a fixed square intrinsic size and its own WrapperState as constant state.
 * WrapperState holds the inner drawable's ConstantState plus that size, and its newDrawable builds
 * a fresh wrapper whose inner drawable comes from that inner state. Bounds, scheduling and
 * invalidation go to both the wrapper's Drawable base and the inner drawable, and mutate gives
 * both a private state.
 */
package app.drawable.wrapper;

import app.image.loader.core.resource.graphics.BaseDrawable;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class DrawableWrapper extends BaseDrawable
{
	
	/**
	 * Returned as this wrapper's ConstantState and shared with its copies until the first mutate
	 * replaces it with a private copy.
	 */
	public WrapperState state;
	public BaseDrawable drawable;
	/**
	 * Set once mutate has done its work, so later mutate calls return at once.
	 */
	public boolean mutated;
	
	/**
	 * When drawable is null, state must hold a ConstantState whose drawables are BaseDrawable, or
	 * the cast below throws ClassCastException.
	 */
	public DrawableWrapper(WrapperState state,  BaseDrawable drawable, Resources res)
	{
		this.state = state;
		
		// Without a drawable to wrap, a new one is created from the wrapped constant state
		if(drawable == null) 
		{
			// A null res selects the resource-free newDrawable, which is the path
			// WrapperState.newDrawable() takes.
			if(res == null) this.drawable = (BaseDrawable) state.constantState.newDrawable();
			else this.drawable = (BaseDrawable) state.constantState.newDrawable(res);
		}
		else this.drawable = drawable;
	}
	
	@Override
	public boolean isAnimated()
	{
		return drawable.isAnimated();
	}
	
	@Override
	public void setDrawableAlpha(int alpha)
	{
		drawable.setDrawableAlpha(alpha);
	}
	
	@Override
	public void clearColorFilter()
	{
		drawable.clearColorFilter();
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		drawable.draw(canvas);
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public int getAlpha()
	{
		return drawable.getAlpha();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public Callback getCallback()
	{
		return drawable.getCallback();
	}
	
	@Override
	public int getChangingConfigurations()
	{
		return drawable.getChangingConfigurations();
	}
	
	@Override
	public ConstantState getConstantState()
	{
		// Returns the wrapper's state rather than the inner drawable's, so drawables made from it
		// come back wrapped.
		return state;
	}
	
	@Override
	public Drawable getCurrent()
	{
		return drawable.getCurrent();
	}
	
	// Width and height both report the same fixed size
	@Override
	public int getIntrinsicHeight()
	{
		return state.intrinsicSize;
	}
	
	@Override
	public int getIntrinsicWidth()
	{
		return state.intrinsicSize;
	}
	
	@Override
	public int getMinimumHeight()
	{
		return drawable.getMinimumHeight();
	}
	
	@Override
	public int getMinimumWidth()
	{
		return drawable.getMinimumWidth();
	}
	
	@Override
	public int getOpacity()
	{
		return drawable.getOpacity();
	}
	
	@Override
	public boolean getPadding(Rect padding)
	{
		return drawable.getPadding(padding);
	}
	
	@Override
	public void invalidateSelf()
	{
		// Notifies this wrapper's callback first, then the inner drawable's.
		super.invalidateSelf();
		drawable.invalidateSelf();
	}
	
	@Override
	public boolean isRunning()
	{
		return drawable.isRunning();
	}
	
	@Override
	public Drawable mutate()
	{
		// Works at most once, and only when the base mutate returns this wrapper; the inner
		// drawable is mutated and the state copied, so later changes stop reaching drawables that
		// share the old state.
		if (!this.mutated && super.mutate() == this)
		{
			this.drawable = (BaseDrawable) this.drawable.mutate();
			// The copy still refers to the same inner ConstantState and size; only the
			// WrapperState object is new.
			this.state = new WrapperState(this.state);
			this.mutated = true;
		}
		return this;
	}
	
	@Override
	public void scheduleSelf(Runnable what, long when)
	{
		super.scheduleSelf(what, when);
		drawable.scheduleSelf(what, when);
	}
	
	@Override
	public void setAlpha(int alpha)
	{
		drawable.setAlpha(alpha);
	}
	
	@Override
	public void setBounds(int left, int top, int right, int bottom)
	{
		// The wrapper records the same bounds it passes to the inner drawable.
		super.setBounds(left, top, right, bottom);
		drawable.setBounds(left, top, right, bottom);
	}
	
	@Override
	public void setChangingConfigurations(int configs)
	{
		drawable.setChangingConfigurations(configs);
	}
	
	@Override
	public void setColorFilter(ColorFilter cf)
	{
		drawable.setColorFilter(cf);
	}
	
	@Override
	public void setColorFilter(int color, PorterDuff.Mode mode)
	{
		drawable.setColorFilter(color, mode);
	}
	
	@Override
	public void setDither(boolean dither)
	{
		drawable.setDither(dither);
	}
	
	@Override
	public void setFilterBitmap(boolean filter)
	{
		drawable.setFilterBitmap(filter);
	}
	
	@Override
	public boolean setVisible(boolean visible, boolean restart)
	{
		return drawable.setVisible(visible, restart);
	}
	
	@Override
	public void start()
	{
		drawable.start();
	}
	
	@Override
	public void stop()
	{
		drawable.stop();
	}
	
	@Override
	public void unscheduleSelf(Runnable what)
	{
		super.unscheduleSelf(what);
		drawable.unscheduleSelf(what);
	}
	
	@Override
	public void setBounds(Rect bounds)
	{
		super.setBounds(bounds);
		drawable.setBounds(bounds);
	}
	
	/**
	 * Pairs the inner ConstantState with the size reported as both intrinsic width and height.
	 */
	public static class WrapperState extends ConstantState
	{
		public final ConstantState constantState;
		public final int intrinsicSize;
		
		public WrapperState(Drawable.ConstantState constantState, int intrinsicSize)
		{
			this.constantState = constantState;
			this.intrinsicSize = intrinsicSize;
		}
		
		public WrapperState(WrapperState wrapperState)
		{
			this.constantState = wrapperState.constantState;
			this.intrinsicSize = wrapperState.intrinsicSize;
		}
		
		@Override
		public int getChangingConfigurations()
		{
			return 0;
		}
		
		@Override
		public Drawable newDrawable()
		{
			return newDrawable(null);
		}
		
		@Override
		public Drawable newDrawable(Resources res)
		{
			// Passing null makes the new wrapper build its inner drawable from constantState using
			// res.
			return new DrawableWrapper(this, null, res);
		}
		
		
	}
	
}
