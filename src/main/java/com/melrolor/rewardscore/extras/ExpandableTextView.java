/*
 * Text view that shows long text either collapsed to a given number of lines, ending in a
 * clickable "View More" link, or in full with a "View Less" link. setContent stores the text and
 * the line limit, then defers building the link to the next pre-draw pass, because the line layout
 * it measures exists only after layout. Each link's click flips the expanded flag and rebuilds the
 * text in the other state, so the two append methods hand control to each other through the
 * refresh helpers.
 */
package com.melrolor.rewardscore.extras;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.Logger2;

public class ExpandableTextView extends AppCompatTextView {

    public static final String TAG=ExpandableTextView.class.getSimpleName();
    public String text;
    public int maxLines;
    /**
     * Character offset in the full text where the last allowed line ends; recomputed on each
     * collapse.
     */
    public int collapsedLineEnd=0;
    /**
     * Kept across setContent calls, so new content opens in whichever state the user last chose.
     */
    public boolean expanded=false;

    public void setContent(String text, int maxLines){
        this.text=text;
        this.maxLines=maxLines;
        //Initially set the text being content
        setText(this.text );
        //Lets the clickable "View More"/"View Less" spans receive taps
        setMovementMethod(LinkMovementMethod.getInstance());

        if(expanded){
            expandOnPreDraw();
        }else {
            collapseOnPreDraw();
        }
    }



    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void appendViewMoreLink(){
        Logger2.debug(TAG,"Line count: "+getLineCount());

        // When no layout exists yet or the text fits within maxLines, nothing changes and the
        // plain text set by setContent stays.
        if(null!= getLayout() && getLayout().getLineCount()>maxLines){
            collapsedLineEnd=getLayout().getLineEnd(maxLines-1);
            String link =" View More";
            String textForCollapsedView=text;
            // The cut point is pulled back 14 characters from the line end: a line ending at
            // offset 120 keeps text[0..106) and then appends "... View More". If the cut point is
            // not positive, the full text stays without a link.
            int INDEX_VIEW_MORE=collapsedLineEnd-14;
            if(INDEX_VIEW_MORE>0) {
                textForCollapsedView = text.substring(0, INDEX_VIEW_MORE) + "..."+link;

                SpannableStringBuilder spanString = new SpannableStringBuilder(textForCollapsedView);

                ClickableSpan showMore = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Logger2.debug(TAG, "onclick");
                        setExpanded(ExpandableTextView.this, true);
                        refreshExpanded(ExpandableTextView.this);
                    }
                };
                // the span covers the link text without its leading space
                int linkLenght=link.length()-1;
                spanString.setSpan(showMore, spanString.length() - linkLenght, spanString.length(), 0);

                setText(spanString, TextView.BufferType.SPANNABLE);
                this.invalidate();
            }
        }
    }

    public final void appendViewLessLink(){
        String link =" View Less";
        // The expanded form is the full text plus the link; unlike the collapsed form, it needs no
        // measured layout.
        String textForCollapsedView=text+link;
        SpannableStringBuilder spanString = new SpannableStringBuilder(textForCollapsedView);

        ClickableSpan showMore = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                setExpanded(ExpandableTextView.this, false);
                Logger2.debug(TAG,"onclick");
                refreshCollapsed(ExpandableTextView.this);
            }
        };
        int linkLenght=link.length()-1;
        // " View Less" is 10 characters long, so the span covers its last 9.
        spanString.setSpan(showMore, spanString.length() - linkLenght, spanString.length(), 0);

        setText(spanString, BufferType.SPANNABLE);
        this.invalidate();
    }

    public static void refreshCollapsed(ExpandableTextView viewInstance){
        (viewInstance).appendViewMoreLink();
    }
    public static void refreshExpanded(ExpandableTextView viewInstance){
        (viewInstance).appendViewLessLink();
    }

    public static String getLogTag() {
        return TAG;
    }

    public static boolean setExpanded(ExpandableTextView viewInstance, boolean expanded) {
        viewInstance.expanded = expanded;
        return expanded;
    }

    public final void collapseOnPreDraw(){
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                // Removed on the first call, so the rebuild runs once per setContent rather than
                // on every frame.
                getViewTreeObserver().removeOnPreDrawListener(this);
                refreshCollapsed(ExpandableTextView.this);
                return true;
            }
        });
    }

    public final void expandOnPreDraw(){
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                getViewTreeObserver().removeOnPreDrawListener(this);
                refreshExpanded(ExpandableTextView.this);
                return true;
            }
        });
    }


}
