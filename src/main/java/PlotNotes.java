import java.awt.Font;

// help texts
class PlotNotes implements PlotConstants {

	final static Font[] fontNotes = {
		new Font("SansSerif", Font.PLAIN, 12),
		new Font("Monospaced", Font.PLAIN, 12)};

	// help messages
	final static String helpHeader = 
			"CAMRAD Plot (Release 1.0)\n"
			+ "Copyright (c) 2014 Alex Sample";
			
	final static String helpImportExport =
		"File format for export or import.\n"
		+ "\n"
		+ "HEADER\n"
		+ "header lines (ignored)\n"
		+ "IDENTIFICATION\n"
		+ "identification\n"
		+ "LABELS\n"
		+ "xlabel    y1label  . . .  ynlabel\n"
		+ "DATA\n"
		+ "xvalue    y1value  . . .  ynvalue\n"
		+ ". . .\n"
		+ ". . .\n"
		+ "xvalue    y1value  . . .  ynvalue\n"
		+ "PARAMETERS\n"
		+ "parametername = value\n"
		+ "\n"
		+ "\n"
		+ "Any section can be absent, or repeated.\n"
		+ "Key words: HEADER, IDENT or CODE, LABELS, DATA, PARAM\n"
		+ "The first lines in a file are assumed to be header lines (the initial keyword " 
		+ "HEADER can be omitted).\n"
		+ "The DATA section uses the most recent LABELS in the file.\n"
		+ "The plot uses the last IDENTIFICATION loaded.\n"
		+ "Field separator in DATA or LABEL" 
		+ " line is a blank or comma or tab.\n"
		+ "\n"
		+ "The DATA keyword starts new curves.  "
		+ "The number of y's is counted in the first data line.  "
		+ "The number of points is counted as read.  "
		+ "A maximum of 32 curves can be loaded.";

	final static String helpFormatGeneral =
		"TEXT FORMATTING\n"
		+ "For titles, legends, and axis labels.\n"
		+ "\n"
		+ "An alphanumeric string is input in a text edit box (maximum " 
		+ "256 characters),\n"
		+ "and translated for display on the plot using the following command conventions.\n"
		+ "A command remains in effect inside a group, or until cancelled or superseded.\n"
		+ "Translation does not produce error messages.\n"
		+ "\n"
		+ "GROUPING:    {...}   (maximum 32 levels)\n"
		+ "COMMAND:     \\...\\";
		
	final static String helpFormatText =
		"SPECIAL CHARACTERS:  \\\\   \\{   \\}   \\_   \\^ \n"
		+ "\n"
		+ "UNICODE CHARACTER:   \\u0000\\ \n"
		+ "\n"
		+ "STYLE\n"
		+ "plain           \\p\\ \n"
		+ "bold            \\b\\            \\offb\\ \n"
		+ "italic          \\i\\            \\offi\\ \n"
		+ "\n"
		+ "FONT\n"
		+ "Serif           \\serif12\\      \\serif\\ \n"
		+ "SansSerif       \\sans12\\       \\sans\\ \n"
		+ "Monospaced      \\mono12\\       \\mono\\ \n"
		+ "other (name)    \\font=name\\ \n"
		+ "\n"
		+ "SIZE\n"
		+ "size only       \\size12\\ \n"
		+ "size up, down   \\size>\\        \\size<\\       "
			+ "(\u00b1 2pt except \u00b1 1pt for \u2264 8)" + "\n"
		+ "\n"
		+ "default font and size are set in Style dialog" + "\n"
		+ "\n"
		+ "POSITION\n"
		+ "superscript     \\sup2.5\\       \\sup\\    ^    (default 3pt, with sizedown)" + "\n"
		+ "subscript       \\sub2.5\\       \\sub\\    _    (default 3pt, with sizedown)" + "\n"
		+ "backspace       \\back2.5\\      \\back\\        (default 7pt)";

	final static String helpFormatGreek =
		"GREEK LETTERS" + "\n"
		+ "\n"
		+ "\u03b1  \\alpha\\      \u03bd  \\nu\\         \u0391  \\Alpha\\      \u039d  \\Nu\\\n"
		+ "\u03b2  \\beta\\       \u03be  \\xi\\         \u0392  \\Beta\\       \u039e  \\Xi\\\n"
		+ "\u03b3  \\gamma\\      \u03bf  \\omicron\\    \u0393  \\Gamma\\      \u039f  \\Omicron\\\n"
		+ "\u03b4  \\delta\\      \u03c0  \\pi\\         \u0394  \\Delta\\      \u03a0  \\Pi\\\n"
		+ "\u03b5  \\epsilon\\    \u03c1  \\rho\\        \u0395  \\Epsilon\\    \u03a1  \\Rho\\\n"
		+ "\u03b6  \\zeta\\       \u03c3  \\sigma\\      \u0396  \\Zeta\\       \u03a3  \\Sigma\\\n"
		+ "\u03b7  \\eta\\        \u03c4  \\tau\\        \u0397  \\Eta\\        \u03a4  \\Tau\\\n"
		+ "\u03b8  \\theta\\      \u03c5  \\upsilon\\    \u0398  \\Theta\\      \u03a5  \\Upsilon\\\n"
		+ "\u03b9  \\iota\\       \u03c6  \\phi\\        \u0399  \\Iota\\       \u03a6  \\Phi\\\n"
		+ "\u03ba  \\kappa\\      \u03c7  \\chi\\        \u039a  \\Kappa\\      \u03a7  \\Chi\\\n"
		+ "\u03bb  \\lambda\\     \u03c8  \\psi\\        \u039b  \\Lambda\\     \u03a8  \\Psi\\\n"
		+ "\u03bc  \\mu\\         \u03c9  \\omega\\      \u039c  \\Mu\\         \u03a9  \\Omega\\";
					
	final static String helpFormatMath =
		"MATH SYMBOLS" + "\n"
		+ "\n"
		+ "\u2264  \\le\\         \u00d7  \\mult\\       \u00b0  \\deg\\        \u2190  \\larrow\\\n"
		+ "\u2265  \\ge\\         \u00f7  \\divide\\     \u2220  \\angle\\      \u2191  \\uarrow\\\n"
		+ "<  \\lt\\         \u2212  \\minus\\      \u2022  \\bullet\\     \u2192  \\rarrow\\\n"
		+ ">  \\gt\\         \u00b1  \\pm\\         \u2113  \\ell\\        \u2193  \\darrow\\\n"
		+ "\u2260  \\noteq\\      \u221e  \\infinity\\                   \u2194  \\lrarrow\\\n"
		+ "                \u2217  \\asterisk\\\n"
		+ "\n"
		+ "\u2248  \\approx\\     \u2202  \\partial\\    \u02c6  \\hat\\        \u2018  \\lquote\\\n"
		+ "\u2245  \\cong\\       \u2207  \\grad\\       \u02dc  \\tilde\\      \u2019  \\rquote\\\n"
		+ "\u2261  \\equiv\\      \u220f  \\product\\    ^  \\bighat\\     \u201c  \\ldquote\\\n"
		+ "\u223c  \\similar\\    \u2211  \\sum\\        ~  \\bigtilde\\   \u201d  \\rdquote\\\n"
		+ "\u221d  \\prop\\       \u222b  \\int\\        \u203e  \\bar\\\n"
		+ "                \u221a  \\root\\\n"
		+ "\n"
		+ "\u00a9  \\copyright\\                  \u00b7  \\dot\\        \u2002  \\ensp\\\n"

		+ "\u00ae  \\registered\\                 \u00a8  \\ddot\\       \u2003 \\emsp\\\n"
		+ "\u2122  \\trademark\\                  \u2032  \\prime\\      \u2009   \\thinsp\\\n"
			+ "                                \u2033  \\dprime\\     \u2013  \\endash\\\n"
			+ "                                                " 
			+ "\u2014  \\emdash\\";

	final static String helpInterpolation =
			"INTERPOLATION" + "\n" 
			+ "\n" 
			+ "Interpolation Methods" + "\n" 
			+ "\n"
			+ "Linear:  Straight lines connecting data points (no interpolation)." + "\n" 
			+ "\n" 
			+ "Mean:  Mean only (unweighted average of y)." + "\n" 
			+ "\n"
			+ "     Maximum order and minimum order are not used." + "\n"
			+ "\n"
			+ "Polynomial:  Least squares fit to polynomial in x." + "\n"
			+ "\n"
			+ "     Maximum order is highest power of x (use 0 for constant);" + "\n"
			+ "     less than or equal to 10, or (number points - 1)." + "\n"
			+ "     The minimum order is not used." + "\n" 
			+ "     Interpolated line is constructed over x range of input data." + "\n"
			+ "\n"
			+ "Fourier:  Fourier interpolation." + "\n"
			+ "Fourier-linear:  Harmonic analysis of linear interpolation." + "\n"
			+ "\n"
			+ "     Smoothing by truncation of harmonics." + "\n" 
			+ "     Assume x points are equally spaced." + "\n" 
			+ "     Maximum order and minimum order are harmonic numbers (0 is mean);" + "\n" 
			+ "     less than or equal to 30, or (number" 
			+ "points-1)/2 for Fourier method." + "\n"
			+ "     Interpolated line is contructed over x-axis range." + "\n"
			+ "\n" 
			+ "Data Include End Points of Period:  Format of periodic data, for Fourier" 
			+ "and Fourier-linear methods (and for calculation of mean)." + "\n"
			+ "\n" 
			+ "     Yes:  First and last points should have equal y values (average used)." + "\n" 
			+ "     No:  Data include just one end point, or are entirely" + "\n" 
			+ "     interior to the period.";

	final static String helpGrid = 
			"GRID" + "\n" 
			+ "\n" 
			+ "Line Thickness:  The values are in points." + "\n";

	final static String helpTitle = 
			"TITLE" + "\n" 
			+ "\n"
			+ "Identification Text:  The text formatting conventions are not used." + "\n"
			+ "\n"
			+ "The identification and the time/date are displayed using the default"
			+ " title font and size (specified in the Style dialog).";

	final static String helpLegend =
			"LEGEND" + "\n" 
			+ "\n" 
			+ "Position:  The x and y coordinates (in cm) of the lower-left corner of"
			+ " the legend, relative the plot origin." + "\n"
			+ "\n"
			+ "Order of Curves:  Specified as curve numbers (integers separated"
			+ " by blanks or commas).";

	final static String helpAxis = 
			"AXIS" + "\n" 
			+ "\n" 
			+ "Major Interval:  Number of major ticks or grid lines, and axis numbers.  "
			+ "Use 1 for just ends of axis." + "\n"
			+ "\n"
			+ "Minor Interval:  Number of minor ticks or grid lines.  Use 1 for none." + "\n"
			+ "\n"
			+ "Decimal Places:  In axis numbers, values of 0 to 9 allowed.  "
			+ "Use -1 for integers." + "\n"
			+ "\n"
			+ "Exponent:  E format for axis numbers.  Use 0 for none.";

	final static String helpCurves = 
			"CURVES" + "\n" 
			+ "\n" 
			+ "Data Label:  Used only to identify a curve, not drawn on the plot." + "\n"
			+ "\n"
			+ "Line Thickness and Symbol Thickness:  The values are in points." + "\n"
			+ "\n"
			+ "Transform and Interpolation:  Symbols are only affected by"
			+ " the transforms, not by the interpolation.  The mean y is calculated"
			+ " as the unweighted average of all y values.";

	final static String helpStyle =
			"STYLE" + "\n" 
			+ "\n" 
			+ "Border Minimum Length and Space:  Minimum length of graph border, in cm.  "
			+ "Minimum space between plot and graph border, in points." + "\n"
			+ "\n"
			+ "Spacing and Sizes:  Factors; use 1.0 for default.  "
			+ "Spacing values can be zero or negative.  Size values must be positive.";

}
