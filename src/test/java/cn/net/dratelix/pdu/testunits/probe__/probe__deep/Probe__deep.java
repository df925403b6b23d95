/*
 * Inherits open, so opening it records "Probe__deep:" followed by its options.
 */
package cn.net.dratelix.pdu.testunits.probe__.probe__deep;

import cn.net.dratelix.pdu.testunits.probe.Probe;

public class Probe__deep extends Probe {
}
