/*
 * Reads channel strings for the running app's APK and caches them in static fields for later
 * calls. The first call finds the installed APK through the application info, reads its signing
 * block through AppUtils, and takes three values by block ID, decoding each as UTF-8. If the first
 * two values are empty, slot 0 comes from a comment stored at the end of the archive, just before
 * a magic trailer that FileHeader checks. The third value is trimmed, then loaded is set, so later
 * calls only choose from the cached array.
 */
package app.apk;

import app.location.fusion.AppUtils;
import app.uaid.header.FileHeader;
import app.uaid.util.HeaderException;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * 从APK签名块读取渠道值 签名块中没有时从zip注释读取
 */
public class ApkChannelReader {
  /**
   * Set only after channels has been filled, so a call that sees true reads the cached array;
   * volatile makes that write visible to other threads.
   */
  public static volatile boolean loaded = false;
  /**
   * Slots match expectedBlockIds by index. getChannel returns slot 0 or slot 1, but never slot 2.
   */
  public static String[] channels = new String[3];

  /**
   * Never returns null: it returns slot 0 or slot 1 only when non-empty, and otherwise an empty
   * string.
   */
  public static String getChannel(Context context) {
    if (!loaded) {
      String apkFilePath = null;
      {
        // Any failure reading the application info leaves the path null, which is handled the same
        // as a missing file below.
        try {
          ApplicationInfo appInfo = context.getApplicationInfo();
          if (appInfo != null) {
            apkFilePath = appInfo.sourceDir;
          }
        } catch (Throwable ignore) {
        }
      }

      //文件不存在 是无法读取全渠道 返回空字符串
      if (TextUtils.isEmpty(apkFilePath)) {
        // Every slot holds an empty string, so the selection at the end returns "" without opening
        // any file.
        channels = new String[]{"", "", ""};
      } else {
        File apkFile = new File(apkFilePath);

        int[] expectedBlockIds = new int[]{-1721342362,
            1903654775,
            1903654776};

        //读取签名块中的三个渠道值
        Map<Integer, ByteBuffer> idValues = null;
        {
          RandomAccessFile apkArchive = null;
          FileChannel fileChannel = null;
          try {
            // An IOException or HeaderException leaves idValues null, so the static array keeps
            // its previous contents and only the comment fallback can fill slot 0.
            apkArchive = new RandomAccessFile(apkFile, "r");
            fileChannel = apkArchive.getChannel();

            //获取v2分块数据 获取所有v2数据
            idValues = AppUtils.parseSigningBlockPairs(
                AppUtils.readSigningBlock(fileChannel).first);
          } catch (IOException ignore) {
          } catch (HeaderException ignore) {
          } finally {
            // Both closes sit in finally, so the handles are released even when parsing throws.
            if (fileChannel != null) {
              try {
                fileChannel.close();
              } catch (IOException ignore) {
              }
            }
            if (apkArchive != null) {
              try {
                apkArchive.close();
              } catch (IOException ignore) {
              }
            }
          }
        }

        byte[][] idValueArr = null;
        if (idValues != null) {
          idValueArr = new byte[3][];
          for (int i = 0; i < 3; i++) {
            int blockId = expectedBlockIds[i];
            ByteBuffer blockBuffer = idValues.get(blockId);
            if (blockBuffer != null) {
              // Copies only the bytes between position and limit, adding arrayOffset because those
              // indexes count from the buffer's start inside its backing array.
              final byte[] array = blockBuffer.array();
              final int arrayOffset = blockBuffer.arrayOffset();
              byte[] realBuffer =
                  Arrays.copyOfRange(array, blockBuffer.position() + arrayOffset,
                      blockBuffer.limit() + arrayOffset);
              idValueArr[i] = realBuffer;
            }
          }
        }

        // This local array shadows the static field and replaces it below only when the signing
        // block was parsed.
        String[] channels = null;
        if (idValueArr != null) {
          channels = new String[3];
          for (int i = 0; i < 3; i++) {
            try {
              if (idValueArr[i] != null) {
                channels[i] = new String(idValueArr[i], "UTF-8");
              } else {
                // An ID missing from the signing block becomes an empty string rather than null.
                channels[i] = "";
              }

            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
              break;
            }
          }
        }

        if (channels != null) {
          ApkChannelReader.channels = channels;
        }

        //签名块中前两个渠道都为空时 从zip注释读取
        if (ApkChannelReader.channels.length >= 2) {
          if (TextUtils.isEmpty(ApkChannelReader.channels[0])
          &&TextUtils.isEmpty(ApkChannelReader.channels[1])
          ) {
            RandomAccessFile apkArchive = null;
            String comment = null;
            try {
              apkArchive = new RandomAccessFile(apkFile, "r");
              long archiveLen = apkArchive.length();
              // The read layout is comment bytes, then a two-byte length, then the magic at the
              // very end of the file; the trailing bytes, as many as FileHeader.MAGIC holds, are
              // checked first.
              byte[] buff = FileHeader.MAGIC;
              byte[] tempBuff = new byte[buff.length];
              long position = archiveLen - tempBuff.length;
              apkArchive.seek(position);
              apkArchive.readFully(tempBuff);
              //先校验文件末尾的魔数
              if (FileHeader.matchesMagic(tempBuff)) {
                //读取魔数前2字节的注释长度
                position -= 2;
                apkArchive.seek(position);
                // A length of zero or below leaves comment null, and so does a trailer that does
                // not match the magic.
                short commentLen = FileHeader.readShort(apkArchive);
                if (commentLen > 0) {
                  position -= commentLen;
                  apkArchive.seek(position);
                  byte[] commentBuff = new byte[commentLen];
                  apkArchive.readFully(commentBuff);
                  comment = new String(commentBuff, "UTF-8");
                }
              }
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            } catch (FileNotFoundException e) {
              e.printStackTrace();
            } catch (IOException e) {
              e.printStackTrace();
            } catch (Exception e) {
              e.printStackTrace();
            } finally {
              if (apkArchive != null) {
                try {
                  apkArchive.close();
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            }
            // Slot 0 becomes the decoded comment, or "" when none was found.
            ApkChannelReader.channels[0] = comment != null ? comment : "";
          }
        }

        //第三个值去掉首尾各两个字符
        if (ApkChannelReader.channels.length >= 3 && !TextUtils.isEmpty(
            ApkChannelReader.channels[2])) {
          // Example: "ab1234cd" has length 8 and becomes substring(2, 6), "1234"; any string of
          // length 4 or less becomes empty.
          int len = ApkChannelReader.channels[2].length();
          if (len > 4) {
            ApkChannelReader.channels[2] = ApkChannelReader.channels[2].substring(2, len - 2);
          } else {
            ApkChannelReader.channels[2] = "";
          }
        }
      }

      // Set even when every read failed, so later calls never read the file again.
      loaded = true;
    }

    if (!TextUtils.isEmpty(channels[0])) {
      return channels[0];
    } else if (!TextUtils.isEmpty(channels[1])) {
      return channels[1];
    } else {
      return "";
    }
  }


}
