package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
   // XOR key for encoded image resources (placeholder values)
   private static byte[] key;
   private int keyIndex = CONSTANTS[1];
   private static int[] CONSTANTS;

   static {
      // Must run before key is sized and before any instance reads CONSTANTS, giving a 7-byte key.
      initConstants();
      key = new byte[CONSTANTS[0]];
   }

   // Loads an image by XOR-decoding its resource; falls back to loading the resource directly
   public static Image load(String name) {
      Image image = null;
      String path = new StringBuffer("/x")
         .append(Config.imagePrefix)
         .append(name)
         .toString();

      try {
         DataInputStream stream;
         // A missing resource yields a null stream; the NullPointerException is caught and the
         // direct load below is tried.
         byte[] data = new byte[(stream = new DataInputStream(new String().getClass().getResourceAsStream(path)))
            .available()];
         stream.read(data, CONSTANTS[1], data.length);
         stream.close();
         ImageLoader decoder = new ImageLoader();
         decoder.keyIndex = CONSTANTS[1];
         int i = CONSTANTS[1];

         // XOR each byte with the key, cycling through the key
         while (i < data.length) {
            data[i] = (byte)(
               data[i++] & CONSTANTS[11]
                  ^ key[decoder.keyIndex++] & CONSTANTS[11]
            );
            // Wrap to the start of the key, so data byte 7 uses key[0] again.
            if (decoder.keyIndex >= key.length) {
               decoder.keyIndex %= key.length;
            }
         }

         image = Image.createImage(data, CONSTANTS[1], data.length);
      } catch (IOException e) {
         image = null;
      } catch (IllegalArgumentException e) {
         image = null;
      } catch (NullPointerException e) {
         image = null;
      }

      if (image == null) {
         try {
            image = Image.createImage(path);
         } catch (IOException e) {
            image = null;
         }
      }

      // Null when both the decoded and the direct load fail.
      return image;
   }

   // Before more images are loaded, drops the cached ones not used for ten minutes.
   public static void prepare() {
      ImageCache.removeExpired(ImageCache.cache);
   }

   private static void initConstants() {
      CONSTANTS = new int[12];
      CONSTANTS[0] = 7;
      CONSTANTS[1] = 0;
      CONSTANTS[3] = 1;
      CONSTANTS[11] = 255;
   }
}
