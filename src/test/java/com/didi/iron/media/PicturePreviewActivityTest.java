package com.didi.iron.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.didi.iron.R;
import com.didi.iron.hybrid.image.PicturePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PicturePreviewActivityTest {

    @Test
    public void viewerTitleFollowsThePageAndATapCloses() throws Exception {
        String urls = "[\"" + PicUploadActivityTest.picture(40, 30).toURI() + "\",\""
                + PicUploadActivityTest.picture(30, 40).toURI() + "\"]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreviewActivity.class)
                .putExtra("mPictures", urls).putExtra("mCurrentPosition", 0);
        PicturePreviewActivity activity = Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_bar_title);
        assertEquals("1/2", title.getText().toString());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        assertEquals("2/2", title.getText().toString());

        View page = pager.getChildAt(pager.getChildCount() - 1);
        page.performClick();
        assertTrue(activity.isFinishing());
    }
}
