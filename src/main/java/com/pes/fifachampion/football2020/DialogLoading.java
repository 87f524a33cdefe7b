/*
 * Shows a small untitled dialog that holds only a large indeterminate progress spinner, built in
 * code with no layout resource. The constructor removes the title before initViewDialog sets the
 * content view, and the size helper turns fixed dp values into pixels for the current screen.
 */
package com.pes.fifachampion.football2020;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class DialogLoading extends Dialog{

    Context context;
    RelativeLayout relativeLayoutRoot;
    ProgressBar progressBar;


    public DialogLoading(Context context){
        super(context,android.R.style.Theme_Dialog);
        this.context = context;
        // Window features must be requested before setContentView, so this has to run before
        // initViewDialog.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initViewDialog(context);
    }

    /**
     * Converts dp to whole pixels using the display density; for example, 40 dp at density 2.0
     * gives 80 px.
     */
    private int size(int size)
    {
        Resources r = this.context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, r.getDisplayMetrics()));
    }

    private void initViewDialog(Context context)
    {
        try
        {
            relativeLayoutRoot = new RelativeLayout(context);
            // The root is only 40x40 dp, so the dialog is no larger than the spinner.
            ViewGroup.LayoutParams paramsrelativeLayoutRoot = new ViewGroup.LayoutParams(size(40), size(40));
            relativeLayoutRoot.setLayoutParams(paramsrelativeLayoutRoot);

            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            RelativeLayout.LayoutParams paramprogressBar = new RelativeLayout.LayoutParams(size(40), size(40));
            paramprogressBar.addRule(RelativeLayout.CENTER_HORIZONTAL);
            progressBar.setLayoutParams(paramprogressBar);
            relativeLayoutRoot.addView(progressBar);
            setContentView(relativeLayoutRoot);
        }
        catch (Exception e){}
    }
}
