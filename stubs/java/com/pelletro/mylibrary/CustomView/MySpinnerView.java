// Stand-in for the com.pelletro.mylibrary library, which no registry serves: a Spinner (filled by
// android:entries) that reports the picked entry through its own listener.
package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

public class MySpinnerView extends Spinner {

    public interface onItemClickListener {
        void onItemClick(View view);

        void onItemSelected(int position);
    }

    public MySpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Picking an entry calls onItemClick with its view, then onItemSelected with its position. */
    public void setOnItemClickListener(final onItemClickListener listener) {
        setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(view);
                listener.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
