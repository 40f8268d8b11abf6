import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

/**
 * Constants shared by the plot classes: the menu choices of the dialogs, the colours, the dash
 * patterns of the line types, and the names and characters of the text formatting symbols.
 */
interface PlotConstants {

  // axis ratio y/x of the golden section, (sqrt(5)-1)/2
  double GOLDENRATIO = (Math.sqrt(5.)-1.)/2.;

  // font names; the last entry opens the list of all fonts
  String[] fontchoice = {"Serif", "SansSerif", "Monospaced", "Other..."};
  /**
   * Filled once, when the interface is first initialised, from the fonts installed on the running
   * machine; its length and order differ between systems.
   */
  String[] fontlonglist = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

  // font styles, with the matching java.awt.Font styles
  String[] stylechoice = {"Plain", "Bold", "Italic", "Bold Italic"};
  /**
   * Same order as stylechoice, so a menu index picks its style directly; the two flags are
   * separate bits, so the sum is bold italic.
   */
  int[] stylelist = {Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD+Font.ITALIC};

  // colours; the last entry opens the colour chooser
  String[] colorchoice = {"black", "red", "green", "blue", "cyan", "magenta", "yellow",
    "orange", "pink", "gray", "dark gray", "light gray", "Other..."};
  /**
   * One entry fewer than colorchoice: index 12, "Other...", has no colour here and must not be
   * looked up in this array.
   */
  Color[] colorlist = {Color.black, Color.red, Color.green, Color.blue, Color.cyan, Color.magenta,
    Color.yellow, Color.orange, Color.pink, Color.gray, Color.darkGray, Color.lightGray};

  // line types: 0 none, 1 solid, 2..12 dashed
  String[] linechoice = {"none", "solid", "dash", "short dash", "dot", "long dash", "dash dot",
    "long dash short dash", "dash dot dot", "long dash dot", "long dash dot dot",
    "long dash two short", "very long dash"};

  // dash patterns in cm: dashes at even positions, gaps at odd positions
  double[][] linedist = {
    {0., 0.},
    {0., 0.},
    {0.3, 0.15},
    {0.15, 0.1},
    {0.05, 0.1},
    {0.6, 0.15},
    {0.3, 0.1, 0.05, 0.1},
    {0.6, 0.1, 0.15, 0.1},
    {0.3, 0.1, 0.05, 0.1, 0.05, 0.1},
    {0.6, 0.1, 0.05, 0.1},
    {0.6, 0.1, 0.05, 0.1, 0.05, 0.1},
    {0.6, 0.1, 0.15, 0.1, 0.15, 0.1},
    {1.0, 0.2}};
  /**
   * Count of used entries in each row of linedist; keep both in step when a pattern is added. Row
   * 2, for example, repeats every 0.3 + 0.15 = 0.45 cm.
   */
  int[] nlinedist = {2, 2, 2, 2, 2, 2, 4, 4, 6, 4, 6, 6, 2};

  // symbol types in the order drawn by MakePlot.drawsSymbol
  String[] symbolchoice = {"none", "circle", "square", "triangle up", "triangle down", "diamond",
    "plus", "cross", "filled circle", "filled square", "filled triangle up",
    "filled triangle down", "filled diamond"};

  // axis scales: 1 is log10 with the numbers printed as powers of ten
  String[] scalechoice = {"linear", "logarithmic", "log10", "10 log10 (dB)", "20 log10 (dB)", "ln"};

  /**
   * The index is the legend kind: 2 splits the entries over two columns.
   */
  String[] legendchoice = {"none", "one column", "two columns"};

  /**
   * The index is the interpolation method stored per curve: 1 mean, 2 polynomial fit, 3 Fourier, 4
   * Fourier-linear.
   */
  String[] interpchoice = {"Linear", "Mean", "Polynomial", "Fourier", "Fourier-linear"};

  // axis ratio kinds: 0 golden ratio, 1 ratio y/x, 2 length y
  String[] axischoice = {"golden ratio", "ratio y/x", "length y"};

  // text formatting symbols (Help > Text Formatting): 48 Greek letters and 52 math symbols
  String[] VARNAME = {
    "alpha", "beta", "gamma", "delta", "epsilon", "zeta", "eta", "theta",
    "iota", "kappa", "lambda", "mu", "nu", "xi", "omicron", "pi",
    "rho", "sigma", "tau", "upsilon", "phi", "chi", "psi", "omega",
    "Alpha", "Beta", "Gamma", "Delta", "Epsilon", "Zeta", "Eta", "Theta",
    "Iota", "Kappa", "Lambda", "Mu", "Nu", "Xi", "Omicron", "Pi",
    "Rho", "Sigma", "Tau", "Upsilon", "Phi", "Chi", "Psi", "Omega",
    "le", "ge", "lt", "gt", "noteq", "mult", "divide", "minus",
    "pm", "infinity", "asterisk", "deg", "angle", "bullet", "ell", "larrow",
    "uarrow", "rarrow", "darrow", "lrarrow", "approx", "cong", "equiv", "similar",
    "prop", "partial", "grad", "product", "sum", "int", "root", "hat",
    "tilde", "bighat", "bigtilde", "bar", "lquote", "rquote", "ldquote", "rdquote",
    "copyright", "registered", "trademark", "dot", "ddot", "prime", "dprime", "ensp",
    "emsp", "thinsp", "endash", "emdash"};
  /**
   * Parallel to VARNAME, 100 entries each: the name at index i turns into the character at the
   * same index, so an insertion in one array needs one in the other.
   */
  char[] VARCODE = {
    '\u03b1', '\u03b2', '\u03b3', '\u03b4', '\u03b5', '\u03b6', '\u03b7', '\u03b8',
    '\u03b9', '\u03ba', '\u03bb', '\u03bc', '\u03bd', '\u03be', '\u03bf', '\u03c0',
    '\u03c1', '\u03c3', '\u03c4', '\u03c5', '\u03c6', '\u03c7', '\u03c8', '\u03c9',
    '\u0391', '\u0392', '\u0393', '\u0394', '\u0395', '\u0396', '\u0397', '\u0398',
    '\u0399', '\u039a', '\u039b', '\u039c', '\u039d', '\u039e', '\u039f', '\u03a0',
    '\u03a1', '\u03a3', '\u03a4', '\u03a5', '\u03a6', '\u03a7', '\u03a8', '\u03a9',
    '\u2264', '\u2265', '<', '>', '\u2260', '\u00d7', '\u00f7', '\u2212',
    '\u00b1', '\u221e', '\u2217', '\u00b0', '\u2220', '\u2022', '\u2113', '\u2190',
    '\u2191', '\u2192', '\u2193', '\u2194', '\u2248', '\u2245', '\u2261', '\u223c',
    '\u221d', '\u2202', '\u2207', '\u220f', '\u2211', '\u222b', '\u221a', '\u02c6',
    '\u02dc', '^', '~', '\u203e', '\u2018', '\u2019', '\u201c', '\u201d',
    '\u00a9', '\u00ae', '\u2122', '\u00b7', '\u00a8', '\u2032', '\u2033', '\u2002',
    '\u2003', '\u2009', '\u2013', '\u2014'};

}
