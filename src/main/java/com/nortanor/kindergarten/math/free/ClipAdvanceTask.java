package com.nortanor.kindergarten.math.free;

final class ClipAdvanceTask implements Runnable {

    final ClipPlayer sequencer;

    ClipAdvanceTask(ClipPlayer sequencer) {
        this.sequencer = sequencer;
    }

    /**
     * Passes the shared static player, the same one that ClipPlayer.playClips uses.
     */
    @Override public final void run() {
        sequencer.advance(ClipPlayer.player);
    }
}
