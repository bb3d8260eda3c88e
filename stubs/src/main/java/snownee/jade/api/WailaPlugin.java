// Stand-in for Jade.
package snownee.jade.api;

public @interface WailaPlugin { }
