package com.pollfish.e;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of fullscreen WebChromeClient
 *
 */
public class c extends WebChromeClient implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
	/**
	 * Fullscreen state listener
	 */
	public interface a {
		void a(boolean isFullscreen);
	}
	
	public VideoView d;
	public ViewGroup a;
	public View b;
	public b c;
	
	public int n = Color.WHITE;
    public a h;
    public boolean e;
    
    public WeakReference<Activity> i;
    // -2 marks that no requested orientation was saved
    public int j = -2;
    
    // JavaScript Bridge options
    public boolean m = false;
    public String l;
    public Object k;
    
    public CustomViewCallback g;
    public FrameLayout f;
    
    public c() {
    }
    
	/**
     * Standard constructor
     * @param activity Current activity
     * @param container Root view of the fullscreen VideoView content
     * @param loadingView View to be shown when video is loading
     * @param subview Inner webview
     */
    public c(Activity activity, ViewGroup container, View loadingView, b subview) {
    	super();
    	this.a = container;
    	this.b = loadingView;
    	this.c = subview;
    	this.e = false;

    	this.i = new WeakReference<Activity>(activity);
    	if(activity != null)
    		j = activity.getRequestedOrientation();
    }
    
    /**
     * Set a fullscreen state listener
     * @param listener state listener 
     */
    public void a(a listener) {
    	this.h = listener;
    }
    
    /**
     * Set's up JS bridge (EXPERIMENTAL)
     * @param bridge Bridge instance that returns values to the embedded HTML
     * @param prefix Unique JS events prefix to prevent accidentally capturing unrelated jsPrompt events
     * @param enabled Whether jsPrompt events are passed to the bridge
     */
    public void a(Object bridge, String prefix, boolean enabled) {
    	k = bridge;
    	l = prefix;
    	m = enabled;
    }
    
    /**
     * Set's up the fullscreen loading background
     * @param hexValue Color Hex value #FFFFFF
     */
    public void a(String hexValue) {
    	if(b != null) {
	    	try {
	    		n = Color.parseColor(hexValue);
	    		b.setBackgroundColor(Color.parseColor(hexValue));    		
	    	} catch(Exception err) {
	    		b.setBackgroundColor(Color.WHITE);
	    	}
    	}
    }
    
    /**
     * Whether currently in fullscreen mode
     * @return state of fullscreen
     */
    public boolean a() {
    	return e;
    }
    
    /**
     * Associated context
     * @return Reference to the JS holder context
     */
    public Activity b() {
    	return i != null ? i.get() : null;
    }
    
    /**
     * Leaves fullscreen mode and resumes playback in normal HTML5
     * @return exited fullscreen
     */
    public boolean c() {
    	boolean exited = false;
    	if(e) {
    		onHideCustomView();
    		exited = true;
    	}
    	
    	return exited;
    }
    
    /**
     * Default loading view to be displayed instead
     */
    @Override
    public View getVideoLoadingProgressView() {
    	if(b != null) {
     		b.setVisibility(View.VISIBLE);
    		if(c != null)
    			c.loadUrl("javascript:Pollfish.mobile.interface.playVideo();");
    		return b;
    	} 
    	
    	return super.getVideoLoadingProgressView();
    }
    
    /**
     * Video Completion - Complete fullscreen mode
     */
	@Override
	public void onCompletion(MediaPlayer player) {
		onHideCustomView();
	}

	/**
	 * Video Error - not handled
	 */
	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		return false;
	}

	/**
	 * Hides the fullscreen view
	 */
	@Override
	public void onHideCustomView() {
		if(j != -2) {
			Activity activity = b();
    		// Restore the saved orientation
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && activity != null) {
    			activity.setRequestedOrientation(j);
			}
		}
		
		if(e) {
			// Pause the video
			if(d != null) {
				d.pause();
				d.stopPlayback();
				d.suspend();
			}
			
			a.removeView(f);
			a.requestFocus();
			if(g != null) {
				if(!g.getClass().getName().contains(".chromium.")) {
					g.onCustomViewHidden();
				}
			}
			
			e = false;
			g = null;
			f = null;
			
			// Notify the listener
			if(h != null)
				h.a(false);
		}
	}
	
	/**
	 * JavaScript bridge (EXPERIMENTAL)
	 */
	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		if(m && !TextUtils.isEmpty(message) && message.startsWith(l)) {
			try {
				// Extract method name and arguments from json
				String json = message.substring(l.length());
				JSONObject object = new JSONObject(json);
				String methodName = object.getString("name");
				
				// Extract instance method and execute
				for(Method method : k.getClass().getMethods()) {
					if(method.getDeclaringClass() != Object.class && method.getName().equals(methodName)) {
							JSONArray arguments = object.getJSONArray("args");
							Object[] args = new Object[arguments.length()];
							
							// Pass every json argument as a string
							for(int index = 0; index < arguments.length(); index++) {
								args[index] = arguments.get(index).toString();
							}
							
							// Invoke the method
							Object returnData = method.invoke(k, args);
							
							// Wrap the return data
							JSONObject returnObject = new JSONObject();
							returnObject.put("result", returnData);
							
							// Return a response to JS through jsPrompt
							result.confirm(returnObject.toString());

							return true;
					}
				}
			} catch (IllegalArgumentException err) {
				result.cancel();
				return true;
			} catch (IllegalAccessException err) {
				result.cancel();
				return true;
			} catch (InvocationTargetException err) {
				result.cancel();
				return true;
			} catch (JSONException err) {
				result.cancel();
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Video Loaded - Remove loading screen
	 */
	@Override
	public void onPrepared(MediaPlayer player) {
		if(b != null)
			b.setVisibility(View.GONE);
	}

	@Override
	public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
		onShowCustomView(view, callback);
	}
	
	/**
	 * Displays the VideoView in Fullscreen mode
	 */
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		if(view instanceof FrameLayout) {
			// A video wants to be shown
			FrameLayout frameLayout = (FrameLayout) view; 
			View focusedChild = frameLayout.getFocusedChild();
			e = true;
			f = frameLayout;
			g = callback;
			if(n != Color.WHITE) {
				try {
					frameLayout.setBackgroundColor(n);
				} catch(Exception err) {
				}
			}
			
			// Add the video view to the parent layout
			a.addView(f, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			f.setFocusable(true);
			f.setFocusableInTouchMode(true);
			f.bringToFront();

			f.requestFocus();
			
			if(j != -2) {
				Activity activity = b();
	    		// Lock the current orientation while in fullscreen
	    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
	    			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
				}
			}

			// Set up the VideoView and its events
			if(focusedChild instanceof VideoView) {
				// Start playing the video in fullscreen mode
				d = (VideoView) focusedChild;
                d.setOnPreparedListener(this);
                d.setOnCompletionListener(this);
                d.setOnErrorListener(this);
			} else {
				if(focusedChild != null) {
					focusedChild.bringToFront();
					focusedChild.requestFocus();
				}
				
				if(c != null && c.getSettings().getJavaScriptEnabled()) {
					boolean isSurface = focusedChild instanceof SurfaceView;
				}
			}

            // Trigger the listener
            if(h != null)
                h.a(true);
		}
	}
}
