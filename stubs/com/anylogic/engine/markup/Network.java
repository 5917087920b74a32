// Stand-in for the AnyLogic engine: the model's path network, handed to State and not read there.
package com.anylogic.engine.markup;

public class Network {
}
