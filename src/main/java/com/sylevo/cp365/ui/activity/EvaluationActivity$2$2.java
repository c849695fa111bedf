/*
 * Toggles a tag index in the activity's selectedTags on each tag click, so the list holds the
 * chosen indices in the order they were picked.
 */
package com.sylevo.cp365.ui.activity;

import com.zhy.view.flowlayout.TagFlowLayout;

class EvaluationActivity$2$2
    implements TagFlowLayout.OnTagClickListener
{

    final EvaluationActivity$2 parent;

    EvaluationActivity$2$2(EvaluationActivity$2 activity)
    {
        parent = activity;
    }

    @Override
    public final boolean a(int i)
    {
        // The (Integer) cast selects List.remove(Object), which removes the value i rather than
        // the element at position i.
        if (parent.activity.selectedTags.contains(Integer.valueOf(i)))
            parent.activity.selectedTags.remove((Integer)i);
        else
            parent.activity.selectedTags.add(Integer.valueOf(i));
        return true;
    }
}
