/*
 * Builds a hole's info page from course data: onCreate fetches the Hole for the number in the
 * arguments, and onCreateView fills the labels, loads images from the app assets and wires each
 * button to a listener interface that the hosting activity must implement. At the end of
 * onCreateView the fragment hands itself to the activity through fHoleInfoCallBack, so the
 * activity can later call animateHole, animateVeryFirstHole and removeAnimation on it. The
 * animation scales holePath1 from detail-bitmap pixels to the on-screen size of imgHoleDetail, so
 * it needs the bitmap loaded in onCreateView and a view that has been laid out.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;

/**
 * The hole page: name, number, par and description of the hole, its thumbnail and detail image
 * with their overlays, a ball moving along holePath1, and the footer buttons. Every click is
 * handed to the hosting activity through the listener interfaces below.
 */
public class fHoleInfo extends Fragment {
    /**
     * Looked up once in onCreate; its number, path, duration and image names feed the labels, the
     * button callbacks and the animation.
     */
    public Hole fhole;
    private ImageView imgHoleDetail;
    private ImageView imgBall;
    /**
     * Kept only for animateHole's scaling; null when the hole names no detail image or the asset
     * could not be loaded.
     */
    private Bitmap detailBitmap;
    /**
     * Null until the first animateHole; holds the last started animator so removeAnimation can
     * cancel it.
     */
    private ObjectAnimator ballAnimator;

    /**
     * Each button has its own interface, so the activity implements each one its buttons call; one
     * it lacks fails with ClassCastException when that button is clicked.
     */
    public interface thumbnailListener {
        void thumbnailClicked(int HoleNo);
    }

    /**
     * Lets the activity keep a reference to this page once its view exists, which the animation
     * methods need.
     */
    public interface fHoleInfoCallBack {
        void callBackFromfHoleInfo(fHoleInfo mFHoleInfo);
    }

    /**
     * Both navigation callbacks receive the current hole's number; working out the next or
     * previous hole is left to the activity.
     */
    public interface advanceNextHoleListener {
        void onNextHole(int nextHole);
    }

    public interface previousHoleListener {
        void onPreviousHole(int prevHole);
    }

    public interface footerRulesListener {
        void seeTheRules();
    }

    public interface footerLeaderboardListener {
        void seeTheLeaderboard();
    }

    public interface footerSelfieListener {
        void seeTheSelfie(int currentHole);
    }

    /**
     * The number travels in the arguments so onCreate can read it again after the fragment is
     * recreated.
     */
    public static fHoleInfo newInstance(int holeNumber) {
        fHoleInfo fragment = new fHoleInfo();
        Bundle args = new Bundle();
        args.putInt("holeNumber", holeNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the course library's selected course, so a course must be selected before any
        // hole page is created.
        fhole = CourseLibraryAPI.getInstance().getSelectedCourse().getHole(getArguments().getInt("holeNumber"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hole_info, container, false);
        ((TextView) view.findViewById(R.id.lblHoleNumber)).setText("HOLE " + fhole.number);
        ((TextView) view.findViewById(R.id.lblHoleName)).setText(fhole.name);
        ((TextView) view.findViewById(R.id.lblHolePar)).setText("PAR " + fhole.par);
        ((TextView) view.findViewById(R.id.lblHoleDescription)).setText(fhole.description);

        // Kept in a local because it also gets a click listener below.
        ImageView imgThumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
        loadImage(imgThumbnail, fhole.thumbnail);
        loadImage((ImageView) view.findViewById(R.id.imgThumbnailOverlay), fhole.thumbnailOverlayImage);
        imgHoleDetail = (ImageView) view.findViewById(R.id.imgHoleDetail);
        // Only the detail image's bitmap is kept, for the scaling in animateHole.
        detailBitmap = loadImage(imgHoleDetail, fhole.detailImage);
        loadImage((ImageView) view.findViewById(R.id.imgHoleDetailOverlay), fhole.detailOverlayImage);
        imgBall = (ImageView) view.findViewById(R.id.imgBall);

        // Each listener casts getActivity() at click time, so a host missing an interface is found
        // only when that button is clicked.
        imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((thumbnailListener) getActivity()).thumbnailClicked(fhole.number);
            }
        });
        view.findViewById(R.id.btnNextHole).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((advanceNextHoleListener) getActivity()).onNextHole(fhole.number);
            }
        });
        view.findViewById(R.id.btnPreviousHole).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((previousHoleListener) getActivity()).onPreviousHole(fhole.number);
            }
        });
        view.findViewById(R.id.btnRules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((footerRulesListener) getActivity()).seeTheRules();
            }
        });
        view.findViewById(R.id.btnLeaderboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((footerLeaderboardListener) getActivity()).seeTheLeaderboard();
            }
        });
        view.findViewById(R.id.btnSelfie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((footerSelfieListener) getActivity()).seeTheSelfie(fhole.number);
            }
        });

        ((fHoleInfoCallBack) getActivity()).callBackFromfHoleInfo(this);
        return view;
    }

    /**
     * Shows the named image from the assets; a hole without that image (null name) keeps it empty.
     */
    private Bitmap loadImage(ImageView imageView, String name) {
        if (name == null) {
            return null;
        }
        try {
            // Decodes the full-size asset; if decodeStream returns null for data it cannot decode,
            // setImageBitmap clears the view and null is returned.
            Bitmap bitmap = BitmapFactory.decodeStream(getActivity().getAssets().open(name));
            imageView.setImageBitmap(bitmap);
            return bitmap;
        } catch (IOException e) {
            // A missing or unreadable asset leaves the view as it was and returns null, the same
            // as a hole with no image name.
            return null;
        }
    }

    /**
     * Moves the ball along holePath1, given in pixels of the detail image, over holePath1Duration
     * seconds, again and again until removeAnimation.
     */
    public void animateHole(int holeNumber) {
        // Cancelling first means repeated calls never leave two animators moving the same ball.
        removeAnimation();
        // Maps bitmap pixels to view pixels: a 400-pixel-wide bitmap in a 1000-pixel-wide view
        // gives scaleX 2.5, so an x of 120 in holePath1 becomes 300. Before layout getWidth is 0
        // and every point collapses onto the view's edge.
        float scaleX = (float) imgHoleDetail.getWidth() / detailBitmap.getWidth();
        float scaleY = (float) imgHoleDetail.getHeight() / detailBitmap.getHeight();
        Path path = new Path();
        // holePath1 is a flat list of x,y pairs; the first pair starts the path and each later
        // pair adds a straight segment, so 6 values give two segments.
        path.moveTo(fhole.holePath1[0] * scaleX, fhole.holePath1[1] * scaleY);
        for (int i = 2; i < fhole.holePath1.length; i += 2) {
            path.lineTo(fhole.holePath1[i] * scaleX, fhole.holePath1[i + 1] * scaleY);
        }
        // View.X and View.Y place the ball's top-left corner, so shifting the path by half the
        // ball's size makes its centre follow the line.
        path.offset(-imgBall.getWidth() / 2f, -imgBall.getHeight() / 2f);
        // This overload drives both X and Y from the path's coordinates as the animation runs.
        ballAnimator = ObjectAnimator.ofFloat(imgBall, View.X, View.Y, path);
        // holePath1Duration is in seconds; for example 2.5 gives 2500 ms per lap.
        ballAnimator.setDuration((long) (fhole.holePath1Duration * 1000));
        // Each repeat starts again at the path's first point, until removeAnimation cancels the
        // animator.
        ballAnimator.setRepeatCount(ValueAnimator.INFINITE);
        imgBall.setVisibility(View.VISIBLE);
        ballAnimator.start();
    }

    /**
     * The first hole is asked to animate while its page is still being built, so the ball starts
     * once the detail image has been laid out.
     */
    public void animateVeryFirstHole(final int holeNumber) {
        // post runs animateHole from the view's message queue after the pending layout pass, once
        // getWidth and getHeight are set.
        imgHoleDetail.post(new Runnable() {
            @Override
            public void run() {
                animateHole(holeNumber);
            }
        });
    }

    public void removeAnimation() {
        if (ballAnimator != null) {
            ballAnimator.cancel();
        }
        // Hides the ball even when no animator was ever started, so it may be called before any
        // animateHole.
        imgBall.setVisibility(View.INVISIBLE);
    }
}
