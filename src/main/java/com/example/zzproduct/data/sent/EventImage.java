/*
 * Carries one string, given as the only argument of the all-args constructor.
 */
package com.example.zzproduct.data.sent;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EventImage {
    private String string;
}
