package symelin;

/**
 * Carte AWT (même affichage que CartesG).
 */
public class CartesG2 extends CartesG {
}
