package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a password to the sign-in SDK as its characters; the SDK encrypts them with the key it
 * fetches from the server.
 */
public class PasswordCrypto {

    public static List<Character> encrypt(String password) {
        List<Character> characters = new ArrayList<>();
        for (char c : password.toCharArray()) {
            characters.add(c);
        }
        return characters;
    }
}
