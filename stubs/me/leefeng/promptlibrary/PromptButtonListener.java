// Stand-in for the prompt library (served by no registry here): what a prompt button does when tapped.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
