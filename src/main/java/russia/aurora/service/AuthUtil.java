/*
 * Validates logins and new passwords and generates random strings from fixed character classes.
 * Validation checks the login first, then that the password is not empty, then that it does not
 * contain the login in any letter case, and finally applies PasswordUtils; each failure throws
 * AuErrorException with a Glossary message. Generation takes a map of minimum counts per class and
 * a collection of allowed classes, and it checks that every class in the rules is allowed. It then
 * fills each position from a SecureRandom so that the required counts are always reached by the
 * time free positions run out.
 */
package russia.aurora.service;

import core.aurora.service.AuErrorException;
import core.aurora.service.CollectionUtil;
import core.aurora.service.FieldDescriptor;
import core.aurora.service.MapUtil;
import core.aurora.service.StringUtil;
import core.aurora.service.security.PasswordUtils;

import java.security.SecureRandom;
import java.text.Format;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import russia.aurora.business.UserAccount;
import russia.aurora.client.service.Glossary;

public class AuthUtil {

    private AuthUtil() {
    }
    /**
     * Password classes are the Latin upper-case and lower-case letters, digits and the listed
     * symbols; national letters and whitespace are left out.
     */
    private static final Collection<CharacterClass> passwordAvaliable;

    static {
        passwordAvaliable = Collections.unmodifiableCollection(EnumSet.copyOf(Arrays.asList(
                CharacterClass.InternationalUpperCase, CharacterClass.InternationalLowerCase,
                CharacterClass.Numeric,
                CharacterClass.OtherSymbols)));
    }

    public static Collection<CharacterClass> getAvaliableForPassword() {
        return Collections.unmodifiableCollection(passwordAvaliable);
    }
    private static final FieldDescriptor PASSWORD_DESCRIPTOR = UserAccount.getPasswordDescriptor();
    /**
     * SecureRandom keeps generated passwords from being predictable from earlier output.
     */
    private static final Random random = new SecureRandom();
    /**
     * validateClasses fills this with the rejected class and the allowed collection.
     */
    private static final Format illegalCharacterClass = new MessageFormat("Illegal character class {0}. check for avaliable classes {1}");

    /**
     * Fixed alphabets; each keeps a list for picking by random index and a hash set for
     * constant-time membership tests.
     */
    public enum CharacterClass {

        InternationalUpperCase(Arrays.asList('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N',
                'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z')),
        InternationalLowerCase(Arrays.asList('a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l',
                'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z')),
        Numeric(Arrays.asList('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')),
        NationalUpperCase(Arrays.asList('А', 'Б', 'В', 'Г', 'Д', 'Е', 'Ё', 'Ж', 'З', 'И', 'Й', 'К', 'Л', 'М',
                'Н', 'О', 'П', 'Р', 'С', 'Т', 'У', 'Ф', 'Х', 'Ц', 'Ч', 'Ш', 'Щ', 'Ъ', 'Ы', 'Ь', 'Э', 'Ю', 'Я')),
        NationalLowerCase(Arrays.asList('а', 'б', 'в', 'г', 'д', 'е', 'ё', 'ж', 'з', 'и', 'й', 'к', 'л', 'м',
                'н', 'о', 'п', 'р', 'с', 'т', 'у', 'ф', 'х', 'ц', 'ч', 'ш', 'щ', 'ъ', 'ы', 'ь', 'э', 'ю', 'я')),
        OtherSymbols(Arrays.asList('-', '!', ',', '@', '#', '$', '%', '.', '_', '?')),
        SpaceSymbols(Arrays.asList(' ', '\t', '\n', '\r'));
        private final List<Character> characterList;
        private final Set<Character> characterSet;

        private CharacterClass(List<Character> characters) {
            characterList = new ArrayList<Character>(characters);
            characterSet = new HashSet<Character>(characters);
        }

        public List<Character> getList() {
            return Collections.unmodifiableList(characterList);
        }

        public Set<Character> getSet() {
            return Collections.unmodifiableSet(characterSet);
        }

        public boolean checkCharacter(char c) {
            return characterSet.contains(c);
        }
    }

    /**
     * Only the account's login is used.
     */
    public static void validatePasswordAndAccount(UserAccount account, String password, boolean checkPasswordCase) throws AuErrorException {
        validateLoginAndNewPassword(account.getLogin(), password, checkPasswordCase);
    }

    /**
     * The login is checked first, so it is known to be non-empty before the contains-login test;
     * an empty login would make that test reject every password.
     */
    public static void validateLoginAndNewPassword(String login, String password, boolean checkPasswordCase) throws AuErrorException {
        validateOnlyLogin(login);
        validateValueIsNotEmpty(password, Glossary.get("glossary.auth.empty.password"));
        validateNotInclude(password, login, Glossary.get("glossary.auth.password.login"));
        if (!PasswordUtils.validatePassword(password)) {
            throw new AuErrorException(MessageFormat.format(Glossary.get("glossary.auth.wrong_new_password"), 8, 24));
        }
    }

    private static void validateValueIsNotEmpty(String value, String valueEmptyErrorMessage) throws AuErrorException {
        if (StringUtil.isEmpty(value)) {
            throw new AuErrorException(valueEmptyErrorMessage);
        }
    }

    private static void validateNotInclude(String valueToValidate, String notIncludedValue, String errorMessage) throws AuErrorException {
        // Both sides are upper-cased in the default locale, so login "admin" rejects password
        // "xADMIN42".
        String uValueToValidate = valueToValidate.toUpperCase(Locale.getDefault());
        String uNotIncludedValue = notIncludedValue.toUpperCase(Locale.getDefault());
        if (uValueToValidate.contains(uNotIncludedValue)) {
            throw new AuErrorException(errorMessage);
        }
    }

    public static void validateValueByDescriptor(FieldDescriptor descriptor, String value, String errorMessage, boolean checkCase) throws AuErrorException {
        descriptor.validate(value, Glossary.get(errorMessage), checkCase);
    }

    public static void validateOnlyLogin(String login) throws AuErrorException {
        validateValueIsNotEmpty(login, Glossary.get("glossary.auth.empty.login"));
        // Logins are validated by the descriptor with case checking off.
        validateValueByDescriptor(UserAccount.getLoginDescriptor(), login, "glossary.auth.wrong_new_login", false);
    }

    /**
     * @param characterRules - map describes count of character classes
     * @param avaliableClasses - collection of avaliable classes
     */
    public static String generateString(Map<CharacterClass, Integer> characterRules,
            int length,
            Collection<CharacterClass> avaliableClasses) {
        // Empty allowed classes, a null allowed class, or a rule key outside the allowed classes
        // throws IllegalArgumentException before any work is done.
        validateClasses(characterRules, avaliableClasses);

        Map<CharacterClass, Integer> currentRules;
        if (CollectionUtil.isEmpty(characterRules)) {
            currentRules = Collections.emptyMap();
        } else {
            // Copied into an EnumMap so that decrementing and removing entries never touches the
            // caller's map; with no rules the immutable empty map is never changed, because no
            // class can match it.
            currentRules = new EnumMap<CharacterClass, Integer>(characterRules);
        }
        // rulesCount drops entries below 1 and sums the rest; for example, rules summing to 5 with
        // length 4 cannot fit and are rejected just below.
        int maxCount = rulesCount(currentRules);

        if (maxCount > length) {
            throw new IllegalArgumentException("Rules character count is more than required length");
        }

        // Holds only classes with an outstanding quota and shrinks as each quota reaches zero.
        List<CharacterClass> classes = new LinkedList<CharacterClass>(currentRules.keySet());
        List<CharacterClass> any = new ArrayList<CharacterClass>(avaliableClasses);
        int count = maxCount;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            CharacterClass clazz;
            // While fewer required characters remain than free positions, any allowed class may be
            // picked; once the two are equal, picks are forced from classes with a quota. With
            // rules {Numeric: 2} and length 4, positions 0 and 1 draw freely; if neither drew
            // Numeric, count is 2 with 2 slots left, so positions 2 and 3 are forced to Numeric.
            if (count < length - i) {
                clazz = any.get(random.nextInt(any.size()));
            } else {
                clazz = classes.get(random.nextInt(classes.size()));
            }
            // A free pick of a ruled class also counts toward its quota. A class whose quota is
            // used up can still be drawn freely, so the counts are minimums.
            if (currentRules.containsKey(clazz)) {
                Integer value = currentRules.get(clazz);
                if (value <= 1) {
                    currentRules.remove(clazz);
                    classes.remove(clazz);
                } else {
                    currentRules.put(clazz, value - 1);
                }
                count--;
            }
            List<Character> cChars = clazz.getList();
            // The character is drawn uniformly from the chosen class.
            result[i] = cChars.get(random.nextInt(cChars.size()));
        }
        return new String(result);
    }

    /**
     * @param characterRules - map describes count of character classes
     * @param avaliableClasses - collection of avaliable classes
     */
    public static String generateString(Map<CharacterClass, Integer> characterRules,
            int length,
            CharacterClass... avaliableClasses) {
        // An empty array fails validation.
        return generateString(characterRules, length, Arrays.asList(avaliableClasses));
    }

    /**
     * Null rules are allowed and mean no minimums.
     */
    private static void validateClasses(Map<CharacterClass, Integer> characterRules, Collection<CharacterClass> avaliableClasses) {
        if (CollectionUtil.isEmpty(avaliableClasses)) {
            throw new IllegalArgumentException("Empty avaliable classes to generate from");
        }
        if (avaliableClasses.contains(null)) {
            throw new IllegalArgumentException("Null character class is never avaliable");
        }
        if (characterRules == null) {
            return;
        }
        for (CharacterClass characterClass : characterRules.keySet()) {
            if (!avaliableClasses.contains(characterClass)) {
                throw new IllegalArgumentException(StringUtil.format(illegalCharacterClass, characterClass, avaliableClasses));
            }
        }
    }

    /**
     * @param characterRules - map describes count of character classes
     */
    public static String generatePassword(Map<CharacterClass, Integer> characterRules, int length) {
        // Limited to the password classes, so rules that name national letters or whitespace throw
        // IllegalArgumentException.
        return generateString(characterRules, length, passwordAvaliable);
    }

    /**
     * Changes the given map: {Numeric: 2, OtherSymbols: 0} yields 2 and leaves {Numeric: 2}, so
     * the generation loop sees only positive quotas.
     */
    private static int rulesCount(Map<CharacterClass, Integer> currentRules) {
        Collection<CharacterClass> toRemove = new LinkedList<CharacterClass>();

        int currCount = 0;
        for (Map.Entry<CharacterClass, Integer> entry : currentRules.entrySet()) {
            Integer value = entry.getValue();
            if (value < 1) {
                toRemove.add(entry.getKey());
            } else {
                currCount += value;
            }
        }
        MapUtil.removeAll(currentRules, toRemove);
        return currCount;
    }
}
