/*
 * Binds StartActivity's gif image view after the base class bindings and clears it after the base
 * class unbind. The id must be in the layout, or the finder fails and names field 'gifImg'.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class StartActivity$$ViewBinder<T extends StartActivity> extends BaseActivity$$ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        super.bind(finder, target, obj);
        target.gifImg = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.gif_imgview, "field 'gifImg'"), R.id.gif_imgview, "field 'gifImg'");
    }

    @Override
    public void unbind(T t)
    {
        super.unbind(t);
        t.gifImg = null;
    }

}
