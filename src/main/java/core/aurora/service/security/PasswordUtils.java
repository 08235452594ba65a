package core.aurora.service.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password rules and the hash a client sends instead of the password. The hash is deterministic
 * (same password and salt give the same text on every client and on the server), so the stored
 * value can be compared with what a client sends at login or on a password change.
 */
public class PasswordUtils {

    /** Shortest allowed password. */
    public static final int MIN_LENGTH = 8;
    /** Longest allowed password. */
    public static final int MAX_LENGTH = 24;
    /** How many characters a new password must differ from the old one by. */
    public static final int MIN_DIFFERENCE = 3;

    private static final String HASH_ALGORITHM = "SHA-256";

    /**
     * Only static members; no instances.
     */
    private PasswordUtils() {
    }

    /**
     * Hashes the password with the salt (the callers use login + user type code + "hidden"):
     * SHA-256 over the UTF-8 bytes of salt followed by password, written as 64 lowercase hex
     * digits.
     */
    public static String createClientHash(String password, String salt) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(HASH_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            // every Java platform has SHA-256
            throw new IllegalStateException(e);
        }
        // Salt first, then password. Swapping these two updates changes every hash and breaks the
        // comparison with stored values.
        digest.update(salt.getBytes(StandardCharsets.UTF_8));
        digest.update(password.getBytes(StandardCharsets.UTF_8));
        byte[] hash = digest.digest();
        // SHA-256 gives 32 bytes, so the text has 64 characters.
        StringBuilder text = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // High nibble first; the mask drops the sign bits, so the byte 0xA3 (-93) gives "a3".
            text.append(Character.forDigit((b >> 4) & 0xF, 16));
            text.append(Character.forDigit(b & 0xF, 16));
        }
        return text.toString();
    }

    /**
     * A new password must have from 8 to 24 characters.
     */
    public static boolean validatePassword(String password) {
        // null is refused; length counts UTF-16 chars, so a character outside the BMP counts
        // twice.
        return password != null && password.length() >= MIN_LENGTH && password.length() <= MAX_LENGTH;
    }

    /**
     * The new password must differ from the old one by at least three characters: at least three
     * characters must be inserted, deleted or replaced to turn one into the other.
     */
    public static boolean checkOldNewPassword(String oldPassword, String newPassword) {
        // Neither argument may be null. "abcdefgh" to "abcdefxy" has distance 2, so that change is
        // refused.
        return editDistance(oldPassword, newPassword) >= MIN_DIFFERENCE;
    }

    /**
     * Levenshtein distance of the two texts.
     */
    private static int editDistance(String s1, String s2) {
        // Two rows are enough, since each row is built only from the one before it.
        int[] previous = new int[s2.length() + 1];
        int[] current = new int[s2.length() + 1];
        for (int j = 0; j <= s2.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= s1.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= s2.length(); j++) {
                int replace = previous[j - 1] + (s1.charAt(i - 1) == s2.charAt(j - 1) ? 0 : 1);
                current[j] = Math.min(replace, Math.min(previous[j] + 1, current[j - 1] + 1));
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        // After the last swap, previous holds the final row; an empty s1 returns the length of s2.
        return previous[s2.length()];
    }
}
