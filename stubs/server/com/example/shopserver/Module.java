// Stand-in part of the shop's back end: one area, listed in ShopServer.MODULES.
package com.example.shopserver;

/** Registers the area's seed files (s.seed), routes (s.get/s.post) and open paths (s.open). */
public interface Module { void register(ShopServer s); }
