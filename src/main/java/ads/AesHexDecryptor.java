package ads;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesHexDecryptor { // This class handles AES decryption of a hex-encoded string.
  // The AES key.
  public static final byte[] KEY = new byte[] {
    'P',
    'L',
    'A',
    'C',
    'E',
    'H',
    'O',
    'L',
    'D',
    'E',
    'R',
    '_',
    'K',
    'E',
    'Y',
    '!',
  };

  /**
   * Reads two hex digits per byte, so an odd trailing digit is ignored and a non-hex pair throws
   * NumberFormatException. The 16-byte KEY selects AES-128. The plaintext bytes become a String in
   * the platform default charset.
   */
  public static String decrypt(String encryptedHex)
      throws InvalidKeyException,
          NoSuchAlgorithmException,
          BadPaddingException,
          IllegalBlockSizeException,
          NoSuchPaddingException {
    // Converts the hex string to a byte array.
    int byteArraySize = encryptedHex.length() / 2;
    byte[] encryptedBytes = new byte[byteArraySize];
    for (int i = 0; i < byteArraySize; i++) {
      // Integer.valueOf yields 0 to 255, and byteValue wraps 128 to 255 into negative bytes; for
      // example "ff" becomes -1.
      encryptedBytes[i] = Integer.valueOf(encryptedHex.substring(2 * i, (2 * i) + 2), 16).byteValue();
    }

    // Creates a SecretKeySpec using the defined key.
    SecretKeySpec secretKey = new SecretKeySpec(KEY, "AES");

    // Creates an AES cipher in decrypt mode.
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(Cipher.DECRYPT_MODE, secretKey);

    // Decrypts the byte array.
    byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

    // Converts the decrypted byte array to a string.
    return new String(decryptedBytes);
  }
}
