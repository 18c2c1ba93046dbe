import cz.melnelin.ddm.DDM;

/**
 * Ukazkovy konzolovy program, ktery pouziva vsechny tri metody tridy DDM:
 * nacte pocet kostek a druh kostky a vypise nahodne hody.
 */
public class Priklad {

    public static void main(String[] args) {

        int count = DDM.readInteger("Kolik kostek hodit (1-5)?", 1, 5);
        String die = DDM.readString("Jakou kostku (k6/k10)?", "k6", "k10");

        // The number of sides follows the letter k, e.g. 6 for k6.
        int sides = Integer.parseInt(die.substring(1));

        System.out.print("Hody " + count + "x " + die + ":");
        for (int i = 0; i < count; i++) {
            System.out.print(" " + DDM.randomInteger(1, sides));
        }
        System.out.println();
    }
}
