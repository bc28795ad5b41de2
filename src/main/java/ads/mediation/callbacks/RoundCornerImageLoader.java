/*
 * Loads a drawable resource into an ImageView through Picasso with a transformation that clips the
 * image to a rounded rectangle. The shared instance is created lazily with double-checked locking.
 * The transformation draws onto a new bitmap and returns that bitmap to Picasso.
 */
package ads.mediation.callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class RoundCornerImageLoader {
    public static RoundCornerImageLoader instance = null;

    public RoundCornerImageLoader() {}
    
    public static RoundCornerImageLoader getInstance() {
        if (instance == null) {
            synchronized(RoundCornerImageLoader.class){
                if (instance == null) {
                    instance = new RoundCornerImageLoader();
                }
            }
        }
        return instance;
    }
    
    public void loadRoundCorner(int id, ImageView imageView, float roundWidth) {
        Picasso.get().load(id).transform(new RoundCornerTransformation(roundWidth)).into(imageView);
    }

    public class RoundCornerTransformation implements Transformation {

        /**
         * Corner radius in the bitmap's own pixel units, used for both the x and y radius of the
         * rounded rectangle.
         */
        public float radius = 0;

        public RoundCornerTransformation(float radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            // 生成画布
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // 建立画笔 
            Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);

            // 画出圆角矩形
            RectF rectF = new RectF(new Rect(0, 0, width, height));
            // The rounded rectangle is drawn first as the destination shape. SRC_ATOP then keeps
            // source pixels only where that shape is opaque, which leaves the corners transparent.
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // 取两层绘图交集 
            Paint bitmapPaint = new Paint();
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(source, 0, 0, bitmapPaint);

            // The source is recycled because a new bitmap is returned in its place, so it must not
            // be used after this call.
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            // Picasso caches by this key, so each radius gets its own cached result: a radius of
            // 12f gives the key roundcorner12.0.
            return "roundcorner" + radius;
        }
    }
}
