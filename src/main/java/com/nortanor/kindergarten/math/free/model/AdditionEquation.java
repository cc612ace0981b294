/*
 * One addition problem with two operands, a sum and four answer choices. The sum is computed from
 * the operands; the constructor throws unless it equals s and at least one choice equals it, e.g.
 * 2 + 2 with choices 3,4,5,6 passes.
 */
package com.nortanor.kindergarten.math.free.model;

public final class AdditionEquation {

    public int[] operands = new int[2];
    public int sum;

    public int[] choices;

    public boolean answered;

    public AdditionEquation(
            int n1, int n2, int s, int c1, int c2, int c3, int c4)
    {
        operands[0] = n1;
        operands[1] = n2;

        sum = operands[0] + operands[1];

        choices = new int[4];
        choices[0] = c1;
        choices[1] = c2;
        choices[2] = c3;
        choices[3] = c4;

        if(sum != s || (
                s != c1 && c2 != s && s != c3 && s != c4))
        {
            throw new RuntimeException("Equation Invalid:" + n1 +" + " + n2);
        }
    }

}
