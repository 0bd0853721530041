# Run by build/prepare.sh on a copy of one library's res/: rewrites in place the forms made for aapt2 that Debian's
# aapt (v1) stops on: <id> tags and percentage dimens in values, <macro>s (inlined), android: attributes given a
# format in declare-styleable, and forward @id/ references; drops the android: attributes that the framework
# (API 29) lacks. Args: a file of the framework's attr names, one a line; the res files come one a line on stdin.
use strict;
my (%macro, %fw);
open my $l, '<', shift or die; while (<$l>) { chomp; $fw{$_} = 1 } close $l;
chomp(my @files = <STDIN>);
sub slurp { open my $h, '<', $_[0] or die "$_[0]: $!"; local $/; my $t = <$h>; close $h; $t }
for my $f (grep { m{/values[^/]*/[^/]+\.xml$} } @files) {
  my $t = slurp($f); while ($t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $macro{$1} = $2 }
}
for my $f (@files) {
  my $t = slurp($f); my $o = $t;
  for (1..5) { last unless $t =~ s{\@macro/([A-Za-z0-9_.]+)}{$macro{$1} // die "$f: no macro $1"}ge }
  if ($f =~ m{/values[^/]*/}) {
    $t =~ s{<macro name="[^"]+">[^<]*</macro>\s*}{}g;
    $t =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    $t =~ s{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    $t =~ s{(<attr\b[^>]*name="android:[^>]*>)}{ (my $a = $1) =~ s/\s+format="[^"]*"//; $a }ge;
    $t =~ s{<attr\b[^>]*name="android:(\w+)"[^>]*/>\s*}{$fw{$1} ? $& : ''}ge;
    $t =~ s{<item name="android:(\w+)"[^>]*>[^<]*</item>\s*}{$fw{$1} ? $& : ''}ge;
  } else {
    $t =~ s{"\@id/}{"\@+id/}g;
    $t =~ s{\s+android:(\w+)="[^"]*"}{$fw{$1} ? $& : ''}ge;
  }
  if ($t ne $o) { open my $w, '>', $f or die "$f: $!"; print $w $t; close $w }
}
