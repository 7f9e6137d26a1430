/*
 * Shows the current players' scorecard in a RecyclerView and captures every row into one tall
 * bitmap. It saves the bitmap with Utils.savePic under a fixed file name and returns that name to
 * the caller as the activity result. The capture is posted to the root layout in onCreate, so it
 * runs after the first layout pass, once the RecyclerView has a width; the activity then finishes
 * at once. The remaining handlers cover the menu, ending the game, adding players and listing rows
 * from a players content provider.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;

public class ShareLeaderboard extends Activity {


    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private List<PlayerEntity> playerEntityList;
    private RVadapter_ScoreCard adapter;
    private boolean validationPassed = true;
    private RelativeLayout root;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_leaderboard);


        PlayerAPI playerAPI = PlayerAPI.getInstance(this);
        // getData hands this same list to the adapter, so the row order in the image follows
        // PlayerAPI's sort.
        playerEntityList = playerAPI.getPlayersPlayingSorted();

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        adapter = new RVadapter_ScoreCard(this, getData());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager((this)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Take screenshot of leaderboard
        root = (RelativeLayout) findViewById(R.id.layoutShareScorecard);
        // Posting delays the capture until the view has been measured and laid out. Run directly
        // inside onCreate, getWidth would still be zero and every row would be measured at zero
        // width.
        root.post(new Runnable() {
            @Override
            public void run() {
                takeScreenShot();
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_score_card, menu);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            finish();
            return true;
        }

        // Finishing is handled in finishGame, and the item still falls through to the superclass
        // call below.
        if (id == R.id.menuFinish) {
            this.finishGame();
        }

        return super.onOptionsItemSelected(item);
    }


    public List<PlayerEntity> getData() {
        return playerEntityList;
    }

    public void onClickAddPlayer(View v) {
        Intent intent = new Intent(ShareLeaderboard.this, PlayerViewControllerActivity.class);
        ShareLeaderboard.this.startActivity(intent);
    }



    /**
     * Starts FinalScoresActivity directly when PlayerAPI reports every player finished. Otherwise
     * it sets validationPassed to false and shows a confirmation; the dialog does not block, so
     * the check at the end sees false and starts nothing. YES resets the game through
     * resetGamifers and opens PlayerListActivity instead of the final scores, while NO leaves the
     * screen as it is.
     */
    public void finishGame() {

        validationPassed = true;
        PlayerAPI playerAPI = PlayerAPI.getInstance(this);

        if (!playerAPI.checkPlayersFinished()) {
            validationPassed = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Game not finished");

            builder.setMessage("You haven't finished your round of golf yet! Are you sure you want to quit?")
                    .setCancelable(false)
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            PlayerAPI.getInstance(ShareLeaderboard.this).resetGamifers();

                            validationPassed = true;
                            Intent intent = new Intent(ShareLeaderboard.this, PlayerListActivity.class);
                            startActivity(intent);
                        }
                    });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }

        if (validationPassed) {
            Intent intent = new Intent(this, FinalScoresActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Saves the combined bitmap and hands the file name back with RESULT_OK. It then finishes, so
     * the leaderboard screen closes as soon as the image is written.
     */
    public void takeScreenShot() {

        Utils.savePic(getScreenshotFromRecyclerView(recyclerView), "leaderboard_middle.jpg", getApplicationContext());
        // optional step of putting photoname string as an extra under the intent
        Intent returnIntent = new Intent();
        returnIntent.putExtra("image", "leaderboard_middle.jpg");
        setResult(RESULT_OK, returnIntent);
        finish();

    }



    /**
     * Draws every row, including rows off screen, by creating and binding a fresh view holder for
     * each position, laying it out and taking its drawing cache. Row heights are summed, a white
     * bitmap of that total height is made, and the rows are drawn from top to bottom. For rows
     * 120, 80 and 100 pixels high, the bitmap is 300 high and the rows land at offsets 0, 120 and
     * 200. Returns null when the view has no adapter.
     */
    public Bitmap getScreenshotFromRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // The heap limit in kilobytes; one eighth of it becomes the cache's maximum size.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Create a LruCache for Bitmaps, we gonna use them later to the BigBitmap
            LruCache<String, Bitmap> bitmaCache = new LruCache<String, Bitmap>(maxMemory / 8);

            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // An EXACTLY width with an UNSPECIFIED height lets each row take its natural
                // height at the list's width.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    // Each row is keyed by its position as a string, so the second loop can fetch
                    // the rows back in order.
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }

            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);

            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }

        }
        return bigBitmap;
    }



    /**
     * Turns the view's drawing cache on only long enough to create a bitmap from it, then turns it
     * off again.
     */
    private Bitmap getScreenshot(View v) {
        v.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bmp;
    }



    public void btnBackToGame(View v) {
        finish();
    }



    /**
     * Queries the players content provider sorted by name and shows one short toast per row with
     * its _id, name and starRating values.
     */
    public void onClickRetrieveStudents(View view) {
        Uri allStudents = Uri.parse("content://com.ixritra.adventuregolf.golfapp1/players");
        Cursor c = getContentResolver().query(allStudents, null, null, null, "name");
        // From the result - pick the value of each row belonging to the specified column by iterating through the cursor

        if (c.moveToFirst()) {
            do {
                Toast.makeText(this,
                        c.getString(c.getColumnIndex("_id")) + ", " +
                        c.getString(c.getColumnIndex("name")) + ", " +
                                c.getString(c.getColumnIndex("starRating")),
                        Toast.LENGTH_SHORT).show();
            } while (c.moveToNext());
        }
        c.close();


    }


    public void btnExit(View view) throws IOException {
    }



}
