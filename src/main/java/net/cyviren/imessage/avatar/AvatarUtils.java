package net.cyviren.imessage.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.InputStream;

/**
 * Loads a contact's photo and crops it to a circle for the conversation header.
 */
public class AvatarUtils {

    /**
     * Returns null when the contact has no photo.
     */
    public static Bitmap loadContactPhoto(Context context, String contactId) {
        // contactId is appended as a path segment, so it must be the contact's row id.
        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
        InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(
                context.getContentResolver(), contactUri);
        // decodeStream can also return null when the stream is not a decodable image.
        return photo == null ? null : BitmapFactory.decodeStream(photo);
    }

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    public static Bitmap toCircularBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An opaque circle is drawn first; SRC_IN then keeps bitmap pixels only where that circle
        // is.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The offsets centre the crop. For 200x100, size is 100, left is (100-200)/2 = -50 and top
        // is 0.
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return output;
    }
}
