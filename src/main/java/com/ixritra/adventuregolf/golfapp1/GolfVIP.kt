/*
 * Shows one VIP passed by the launching intent: onCreate inflates the layout, binds the three
 * views, then reads a serialized VIP from the "vip" extra. Its name and privilege fill the text
 * views, and Glide loads the image string into imgVIP only when that string is non-empty. Without
 * a VIP, the views keep their layout defaults.
 */
package com.ixritra.adventuregolf.golfapp1

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.DrawableTypeRequest
import com.bumptech.glide.Glide

    class GolfVIP : AppCompatActivity() {
     /**
      * Each GolfVIP instance holds its own views, so none outlives its activity; reading them
      * before onCreate assigns them throws.
      */
     lateinit var imgVIP:ImageView

     lateinit var txtVIPName:TextView
    lateinit var txtVIPPrivelege:TextView

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_golf_vip)

            txtVIPName= findViewById<TextView>(R.id.txtVIPName)
            txtVIPPrivelege= findViewById<TextView>(R.id.txtVIPPrivelege)
            imgVIP = findViewById<ImageView>(R.id.imgVIP)

            // The cast to VIP? gives null when the extra is absent, and that null skips all of the
            // filling below.
            val vip: VIP? = intent.getSerializableExtra("vip") as VIP?
            System.out.println("what is VIP? is ?")

            if (vip != null) {
                // get the other values from the intent, as well


                var first_name: String? = vip.first_name
                var privelege: String? = vip.privelege
                var image: String? = vip.image

                System.out.println("intent passed VIP? is" + vip.first_name)


                txtVIPName.setText(first_name)
                txtVIPPrivelege.setText(privelege)

              // Past the isNullOrEmpty check, image is smart-cast to a non-null String, so the
              // else branch can assign it to url.
              if( image.isNullOrEmpty() ){System.out.print("no image!")}else{
                  val url: String = image
                  val requestBuilder: DrawableTypeRequest<String> = Glide
                      .with(imgVIP.getContext())
                      .load(url)
                  requestBuilder.into(imgVIP)
              }

            }


        }
    }
