/*
 * Tests the DDM console helpers by feeding prepared lines through a replacement standard input and
 * comparing the printed prompts and error messages with exact expected text. Standard input is set
 * once for the whole class, and each test calls feed with its own lines before reading. Standard
 * output is redirected to a fresh buffer before each test and restored once after all tests. Tests
 * that read input rely on the replacement stream giving end of input only once, so a reader that
 * asks again fails instead of hanging.
 */
package cz.melnelin.ddm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Testy tridy DDM. Standardni vstup je nahrazen jeste pred prvnim pouzitim
 * tridy DDM, protoze ta si ctecku vytvori jednou pri nacteni.
 */
class DDMTest {

    /**
     * Vstup, ktery vraci radky zadane testem, po jejich vycerpani jednou ohlasi
     * konec vstupu a pri dalsim cteni selze.
     */
    private static final class Input extends ByteArrayInputStream {

        private boolean ended;

        Input() {
            super(new byte[0]);
        }

        void feed(String lines) {
            // buf, pos and count are the protected fields of ByteArrayInputStream, so resetting
            // them makes the same stream serve the new text from its start.
            buf = lines.getBytes(StandardCharsets.UTF_8);
            pos = 0;
            count = buf.length;
            // Clearing the flag gives each fed text its own single end of input.
            ended = false;
        }

        @Override
        public synchronized int read(byte[] bytes, int offset, int length) {
            // Failing after end of input has been returned once keeps a test from looping forever.
            if (pos == count) {
                if (ended) {
                    throw new IllegalStateException("No more input.");
                }
                ended = true;
                return -1;
            }
            return super.read(bytes, offset, length);
        }
    }

    private static final Input input = new Input();

    /**
     * Captured at class load, before any test redirects System.out, so the original stream can be
     * restored afterwards.
     */
    private static final PrintStream standardOutput = System.out;

    /**
     * JUnit creates a new test instance for each test method by default, so each test's captured
     * output starts empty.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    @BeforeAll
    static void replaceStandardInput() {
        System.setIn(input);
    }

    @AfterAll
    static void restoreStandardOutput() {
        System.setOut(standardOutput);
    }

    @BeforeEach
    void captureStandardOutput() {
        System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    private String printed() {
        // Turning platform line separators into \n lets the expected strings use \n on every
        // system.
        return output.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
    }

    @Test
    void randomIntegerStaysInsideIntervalAndReachesBothEnds() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            seen.add(DDM.randomInteger(3, 5));
        }
        // Any number outside the interval would also make the sets differ.
        assertEquals(Set.of(3, 4, 5), seen);
    }

    @Test
    void readIntegerPromptsAgainUntilNumberInsideInterval() {
        // Trace: abc is not a number, 3 and 5 fall outside <4,4>, and 4 is accepted, giving three
        // error lines and then a last prompt with no newline.
        input.feed("abc\n3\n5\n4\n");
        assertEquals(4, DDM.readInteger("Cislo:", 4, 4));
        assertEquals("Cislo: CHYBA: Nebylo zadano cele cislo.\n"
                + "Cislo: CHYBA: Zadane cislo neni z intervalu <4,4>.\n"
                + "Cislo: CHYBA: Zadane cislo neni z intervalu <4,4>.\n"
                + "Cislo: ", printed());

        input.feed("");
        // The test passes only if DDM reports this single end of input as NoSuchElementException
        // rather than reading again.
        assertThrows(NoSuchElementException.class, () -> DDM.readInteger("Cislo:", 4, 4));
    }

    @Test
    void readStringReturnsOnlyExactOption() {
        input.feed("modra\nZelena\nzelena\n");
        // Zelena is rejected while zelena is accepted, so options are matched with case
        // sensitivity.
        assertEquals("zelena", DDM.readString("Barva:", "cervena", "zelena"));
        assertEquals("Barva: CHYBA: Zadany retezec je neplatny.\n"
                + "Barva: CHYBA: Zadany retezec je neplatny.\n"
                + "Barva: ", printed());

        input.feed("");
        assertThrows(NoSuchElementException.class, () -> DDM.readString("Barva:", "zelena"));
    }

    @Test
    void readStringWithoutOptionsReturnsFirstNonEmptyLine() {
        input.feed("\ncokoliv\n");
        assertEquals("cokoliv", DDM.readString("Text:"));
        assertEquals("Text: CHYBA: Zadany retezec je neplatny.\nText: ", printed());
    }

    @Test
    void badArgumentsAreRefusedBeforeAnyPrompt() {
        assertThrows(IllegalArgumentException.class, () -> DDM.randomInteger(5, 4));
        assertThrows(IllegalArgumentException.class, () -> DDM.readInteger("Cislo:", 5, 4));
        assertThrows(NullPointerException.class, () -> DDM.readInteger(null, 1, 5));
        assertThrows(NullPointerException.class, () -> DDM.readString(null));
        assertThrows(NullPointerException.class, () -> DDM.readString("Barva:", "modra", null));
        assertThrows(IllegalArgumentException.class, () -> DDM.readString("Barva:", "modra", ""));
        // Nothing was printed, so each bad argument is rejected before a prompt is written.
        assertEquals("", printed());
    }
}
