package cz.melnelin.ddm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;
import java.util.Random;

/**
 * Trida DDM obsahuje staticke metody pro bezpecne nacitani a zpracovani vstupu
 * z konzole.
 *
 * Nacitane retezce lze omezit vyctem validnich moznosti, relativne nacitane
 * cele cislo omezit virtualnimi mezemi. Trida dale obsahuje metodu, ktera
 * generuje nahodna cela cisla.
 */
public final class DDM {

    /**
     * Trida by nemela byt jakkoliv instancovana.
     */
    private DDM() {

    }

    /**
     * Vstupni proud pro nacitaci metody.
     */
    private static final BufferedReader reader
            = new BufferedReader(new InputStreamReader(System.in));

    /**
     * Generator nahodnych promennych.
     */
    private static final Random random = new Random();

    /**
     * Vraci nahodne cislo z intervalu.
     *
     * @param minIncluded Minimalni hodnota.
     * @param maxIncluded Maximalni hodnota.
     * @return Promenna typu integer.
     */
    public static int randomInteger(int minIncluded, int maxIncluded) {

        // Equal bounds are allowed and always return that one value.
        if (minIncluded > maxIncluded) {
            throw new IllegalArgumentException(
                    "minIncluded must be less than or equal to maxIncluded.");
        }

        // nextInt(n) returns 0..n-1, so shifting by minIncluded gives both bounds inclusive; e.g.
        // 3 and 5 give nextInt(3) + 3, that is 3, 4 or 5. The width must fit in a positive int.
        return random.nextInt(maxIncluded - minIncluded + 1) + minIncluded;
    }

    /**
     * Metoda pro nacitani celeho cisla z konzole. Metoda opakuje vstup po
     * zadani necisla, dokud nebude zadano cele cislo. Metoda vraci pouze cela
     * cisla z intervalu <lowerBound, upperBound>.
     *
     * @param message Retezec obsahujici zpravu vypasanou vyzve ke vstupu.
     * @param lowerBound Dolni mez pro nacitane cislo.
     * @param upperBound Horni mez pro nacitane cislo.
     * @return Promena typu integer.
     */
    public static int readInteger(String message, int lowerBound, int upperBound) {

        // Arguments are checked before the first prompt, so bad bounds fail without reading any
        // input.
        if (lowerBound > upperBound) {
            throw new IllegalArgumentException(
                    "lowerBound must be less than or equal to upperBound.");
        }

        if (message == null) {
            throw new NullPointerException(
                    "message can't be null.");
        }

        // The loop ends by returning a valid number, or by an exception at the end of input.
        while (true) {

            try {

                System.out.print(message + " ");

                String line = reader.readLine();

                // At the end of input readLine returns null and no further prompt can be answered.
                if (line == null) {
                    throw new NoSuchElementException("End of input reached.");
                }

                int number = Integer.parseInt(line);

                // Both bounds are inclusive; an out-of-range number prints the error and prompts
                // again.
                if (number < lowerBound || number > upperBound) {
                    System.out.println("CHYBA: Zadane cislo neni z intervalu <"
                            + lowerBound + "," + upperBound + ">.");
                    continue;
                } else {
                    return number;
                }

            } catch (NumberFormatException nfe) {
                System.out.println("CHYBA: Nebylo zadano cele cislo.");
            } catch (IOException ioe) {
                // A failed read is ignored and the prompt is repeated.
                continue;
            }

        }

    }

    /**
     * Vrati nacteny retezec, pokud je neprazdny. Pokud je zadany zadny
     * parametr, vraci metoda vzdy neprazdny retezec. V opacnem pripade vraci
     * retezec, pokud vstupuje do vyctu platnych moznosti. Retezce v zadanem
     * poli nesmi byt prazdne ani null, jinak metoda vyhodi vyjimku.
     *
     * @param message Vypsana vyzva k zadani.
     * @param list Pole neprazdnych retezcu obsahujicich vycet platnych moznosti
     * vstupu.
     * @return Promenna typu String.
     */
    public static String readString(String message, String... list) {

        if (message == null) {
            throw new NullPointerException(
                    "message can't be null.");
        }

        // The options are checked before prompting, so a bad list fails at once.
        for (String string : list) {

            if (string == null) {
                throw new NullPointerException(
                        "list can't contain null.");
            }

            if (string.equals("")) {
                throw new IllegalArgumentException(
                        "list can't contain empty strings.");
            }
        }

        while (true) {

            try {
                System.out.print(message + " ");

                String line = reader.readLine();

                if (line == null) {
                    throw new NoSuchElementException("End of input reached.");
                }

                // An empty line is rejected even with no options; since options can't be empty, it
                // could never match one anyway.
                if (line.equals("")) {
                    System.out.println("CHYBA: Zadany retezec je neplatny.");
                    continue;
                }

                // With no options any non-empty line is accepted.
                if (list.length == 0) {
                    return line;
                } else {

                    for (String string : list) {

                        // Matching is exact and case-sensitive, with no trimming.
                        if (line.equals(string)) {
                            return line;
                        }

                    }

                    System.out.println("CHYBA: Zadany retezec je neplatny.");
                    continue;

                }

            } catch (IOException ioe) {
                continue;
            }
        }
    }
}
