/*
 * Reports the channel type as the fixed value 2.
 */
package com.rentatix.mine;

public class VersionConfig {
     public static int GetChannelType()
     {
         return 2;
     }
}
