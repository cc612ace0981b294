/*
 * One sequence puzzle: five numbers in slots, some open to be filled, and eight cards. The
 * constructor opens each slot whose number equals a1 or a2. matchAndClear closes a slot when the
 * right value is placed, and isComplete turns true once no slot is open.
 */
package com.nortanor.kindergarten.math.free.model;

public final class SequenceBoard {

    private int[] numbers;
    private boolean[] open;

    private int[] cards;

    private SequenceBoard() {

    }

    public SequenceBoard(
            int n1,
            int n2,
            int n3,
            int n4,
            int n5,

            int a1,
            int a2,

            int e1,
            int e2,
            int e3
    )
    {
        numbers = new int[5];

        numbers[0] = n1;
        numbers[1] = n2;
        numbers[2] = n3;
        numbers[3] = n4;
        numbers[4] = n5;

        open = new boolean[5];
        // Example: numbers 1 to 5 with a1 = 2 and a2 = 4 open slots 1 and 3; a value that appears
        // in several slots opens all of them.
        open[0] = (numbers[0] == a1 || numbers[0] == a2);
        open[1] = (numbers[1] == a1 || numbers[1] == a2);
        open[2] = (numbers[2] == a1 || numbers[2] == a2);
        open[3] = (numbers[3] == a1 || numbers[3] == a2);
        open[4] = (numbers[4] == a1 || numbers[4] == a2);

        // Cards 0 to 2 and 6 to 7 are fixed values; only 3 to 5 come from e1, e2 and e3.
        cards = new int[8];
        cards[0] = 3;
        cards[1] = 7;
        cards[2] = 9;

        cards[3] = e1;
        cards[4] = e2;
        cards[5] = e3;

        cards[6] = 2;
        cards[7] = 8;
    }

    public synchronized int cardAt(int i) {
        return cards[i];
    }

    /**
     * Copies all three arrays, so clearing slots or cards on the copy leaves the original board
     * unchanged.
     */
    public SequenceBoard copy() {
        SequenceBoard copy = new SequenceBoard();
        copy.numbers = new int[5];
        System.arraycopy(numbers, 0, copy.numbers, 0, 5);
        copy.open = new boolean[5];
        System.arraycopy(open, 0, copy.open, 0, 5);
        copy.cards = new int[8];
        System.arraycopy(cards, 0, copy.cards, 0, 8);
        return copy;
    }

    public synchronized boolean matchAndClear(int value, int slot) {

        boolean match = false;

        // Only an open slot holding the same number matches, so placing the same correct value
        // twice matches once.
        if(open[slot] && value == numbers[slot]) {
            open[slot] = false;
            match = true;
        }

        return match;
    }

    public synchronized void clearCard(int index) {
        // -1 marks the card as used.
        cards[index] = -1;
    }

    public synchronized boolean isComplete() {
        boolean complete = true;
        // A board built with no number equal to a1 or a2 is complete from the start.
        for(int i = 0; i < open.length; i++) {
            if(open[i]) {
                complete = false;
                break;
            }
        }
        return complete;
    }

    public synchronized int numberAt(int i) {
        return numbers[i];
    }

    public synchronized boolean isOpen(int i) {
        return open[i];
    }

}
