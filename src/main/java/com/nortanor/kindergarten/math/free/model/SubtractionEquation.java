/*
 * One subtraction problem with two operands, a difference and four answer choices. The difference
 * is computed as n1 - n2; the constructor throws unless it equals d and at least one choice equals
 * it, e.g. 10 - 10 = 0 with choice 0 passes.
 */
package com.nortanor.kindergarten.math.free.model;

public final class SubtractionEquation {

    public int[] operands = new int[2];
    public int difference;

    public int[] choices;

    public boolean answered;

    public SubtractionEquation(
            int n1, int n2, int d, int c1, int c2, int c3, int c4)
    {
        operands[0] = n1;
        operands[1] = n2;

        difference = operands[0] - operands[1];

        choices = new int[4];
        choices[0] = c1;
        choices[1] = c2;
        choices[2] = c3;
        choices[3] = c4;

        if(difference != d || (
                d != c1 && c2 != d && d != c3 && d != c4))
        {
            throw new RuntimeException("Equation Invalid:" + n1 + " - " + n2);
        }
    }

}
