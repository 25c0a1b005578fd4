/*
 * Keeps images in a keyed table, falling back first to bytes saved in local storage and then to a
 * server request when an image is missing. Saved records hold one type byte followed by the image
 * bytes, and loading reads that layout back. Each entry records when it was last used, in seconds,
 * so removeExpired can drop stale ones, and missing images are requested again only after a
 * countdown.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import main.Board;

public final class ImageCache {
   public static SynchronizedHashtable cache;
   private static int[] constants;

   static {
      // initConstants must run before anything reads constants, so the static initializer calls it
      // first.
      initConstants();
      cache = new SynchronizedHashtable();
   }

   /**
    * Writes the type byte, then every image byte from index 0, so an image of n bytes is stored as
    * n+1 bytes. Any exception is only printed.
    */
   public static void saveImageData(String imageFileName, byte type, byte[] image) {
      String saveName = new StringBuffer(String.valueOf(Settings.keyPrefix))
                                     .append("ImgByName_")
                                     .append(imageFileName)
                                     .toString();
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      try {
         dos.writeByte(type);
         for (int i = constants[3]; i < image.length; i++) {
            dos.writeByte(image[i]);
         }
         TextPersistence.save(saveName, bos.toByteArray());
         dos.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
   
   
   /**
    * Returns null when nothing is stored or the record cannot be decoded. For example, an empty
    * record fails at data[0] and the exception is swallowed.
    */
   private static ImageHolder loadImage(String imageFileName) {
      String saveName = new StringBuffer(String.valueOf(Settings.keyPrefix))
         .append("ImgByName_")
         .append(imageFileName)
         .toString();
      byte[] data = TextPersistence.load(saveName);
      ImageHolder t = null;
      if (data == null) {
         return t;
      }
      try {
         t = new ImageHolder();
         // The first byte of the stored data is the image type, the rest is the image.
         t.type = data[constants[3]];
         // Offset 1 skips the type byte, so a 101-byte record decodes its last 100 bytes as the
         // image.
         t.image = Image.createImage(data, constants[0], data.length - constants[0]);
         return t;
      } catch (Exception e) {
      }
      return null;
   }

   /**
    * Always writes to the static cache and replaces any entry already held under the name.
    */
   public static void putImage(String imageFileName, Image image, byte type) {
      cache.put(String.valueOf(imageFileName), new ImageHolder(image, type));
   }

   public static ImageHolder getImage(String imageFileName, SynchronizedHashtable table) {
      ImageHolder entry;
      if ((entry = (ImageHolder) table.get(String.valueOf(imageFileName))) == null) {
         entry = new ImageHolder();
         ImageHolder stored;
         if ((stored = loadImage(imageFileName)) != null) {
            entry.image = stored.image;
            entry.type = stored.type;
         }
         // A miss is stored even when nothing was loaded. Later calls then find this placeholder
         // and only count down instead of reading storage again.
         table.put(String.valueOf(imageFileName), entry);
      }
      // Kept in seconds to match the 600-second test in removeExpired.
      entry.lastAccess = Board.currentTime / 1000L;
      if (entry.image == null) {
         // Count down before requesting the missing image from the server again.
         entry.requestDelay -= constants[0];
         if (entry.requestDelay <= 0) {
            Service client = Service.getInstance();
            String name = imageFileName;
            Service requestClient = client;
            Message message = null;
            try {
               (message = new Message((byte) constants[1])).writer().writeUTF(name);
               Session.requests++;
               requestClient.session.sendMessage(message);
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               message.cleanup();
            }
            entry.requestDelay = constants[2];
         }
      }
      return entry;
   }

   public static void removeExpired(SynchronizedHashtable table) {
      // Keys are gathered first and removed afterwards, so the table is not changed while its
      // enumeration is still in use.
      MyVector expired = new MyVector("checkDelHash");
      Enumeration enumeration = table.keys();
      while (enumeration.hasMoreElements()) {
         String key = (String) enumeration.nextElement();
         ImageHolder entry = (ImageHolder) table.get(key);
         // Entries not used for more than ten minutes are dropped.
         if (Board.currentTime / 1000L - entry.lastAccess > 600L) {
            expired.addElement(key);
         }
      }
      for (int i = constants[3]; i < expired.size(); i++) {
         table.remove((String) expired.elementAt(i));
      }
   }
   
   private static void initConstants() {
      constants = new int[4];
      constants[0] = 1;
      constants[1] = 66;
      constants[2] = 200;
      constants[3] = 0;
   }
}
