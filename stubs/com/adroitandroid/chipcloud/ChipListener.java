// Stand-in for the ChipCloud library's (com.adroitandroid:chipcloud) chip selection listener.
package com.adroitandroid.chipcloud;

/**
 * Told by {@link ChipCloud} when a chip is selected or deselected; index is the chip's position in
 * the order the chips were added.
 */
public interface ChipListener {

    void chipSelected(int index);

    void chipDeselected(int index);
}
