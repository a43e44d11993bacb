/*
 * Base type for actions that soft keys and dialogs run through execute().
 */
package com.zendator.smsgame.main;

public abstract class Command2
{
    public abstract void execute();

}
