/*
 * Builds the two image viewer screens under Robolectric from the intents that open them and checks
 * what they show. The slide test passes three image addresses with a start position of 2 and
 * expects a pager of three pages opened on the last one. The full-view test passes one content
 * address and only checks that the full image view exists.
 */
package com.torbetia.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.torbetia.R;
import com.torbetia.ui.ImageFullViewActivity;
import com.torbetia.ui.ImageSlideActivtiy;
import com.torbetia.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageViewersTest {

    @Test
    public void slideShowsTheCallersImagesFromItsPosition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSlideActivtiy.class)
                .putStringArrayListExtra("torbetia.intent.extra.IMAGES",
                        new ArrayList<>(Arrays.asList("http://h/Pics/1/a.jpg", "http://h/Pics/1/b.jpg", "http://h/Pics/1/c.jpg")))
                .putExtra("torbetia.intent.extra.is_event", true)
                .putExtra(AppUtils.EXTRA_POSITION, 2);
        // setup() runs the activity through create, start and resume, so the pager's adapter and
        // current item are in place before the asserts read them.
        ImageSlideActivtiy activity = Robolectric.buildActivity(ImageSlideActivtiy.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vpPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Pager positions count from zero, so the position extra 2 selects the third of the three
        // images.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void fullViewShowsTheOneImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageFullViewActivity.class)
                .putExtra(AppUtils.EXTRA_IMAGE_URL, "content://media/external/images/1");
        ImageFullViewActivity activity = Robolectric.buildActivity(ImageFullViewActivity.class, intent).setup().get();
        assertNotNull(activity.<ImageView>findViewById(R.id.imgFull));
    }
}
