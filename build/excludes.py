#!/usr/bin/env python3
"""Developer's tool: finds the largest closed set of files under src/main/java that compiles on its
own (no other source visible), and writes every other file into the compiler's <excludes> in
pom.xml. Run build/check.sh once first (it makes target/cp.txt and R)."""
import os, re, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
roots = ['src/main/java', 'stubs/java', 'target/generated-sources/r']
files = sorted(os.path.join(d, f) for r in roots for d, _, fs in os.walk(r) for f in fs if f.endswith('.java'))
cp = open('target/cp.txt').read().strip() + ':target/aar-classes'
bad = set()
while True:
    inc = [f for f in files if f not in bad]
    with tempfile.TemporaryDirectory() as out:
        args = ['javac', '-nowarn', '-encoding', 'UTF-8', '-proc:none', '-implicit:none', '-Xmaxerrs', '1000000',
                '-d', out, '-cp', cp, '-sourcepath', out] + inc
        r = subprocess.run(args, capture_output=True, text=True)
    errs = set(m.group(1) for m in re.finditer(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    errs = {os.path.normpath(e) for e in errs}
    print('included %d, files with errors %d' % (len(inc), len(errs)), file=sys.stderr)
    if r.returncode == 0: break
    if not errs:
        print(r.stderr[-3000:], file=sys.stderr); sys.exit(1)
    if any(e.startswith('target/') for e in errs):
        print(r.stderr[-3000:], file=sys.stderr); sys.exit(1)
    bad |= errs
ex = sorted(f.split('/', 3)[3] if f.startswith('src/') else f.split('/', 2)[2] for f in bad)
pom = open('pom.xml').read()
body = ''.join('            <exclude>%s</exclude>\n' % e for e in ex)
pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + '            <!--EXCLUDES-->\n' + body + m.group(2).lstrip('\n'), pom, count=1, flags=re.S)
open('pom.xml', 'w').write(pom)
print('excluded %d of %d' % (len(ex), len([f for f in files if not f.startswith('target/')])))
